/*
 * Runs a translation request in the calling coroutine and hands the translated text to
 * showTranslation on the main thread. Any exception instead calls showError there, which gets no
 * resultState.
 */
package app.convert.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galterel.shufa.util.TranslateMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.RemoteDataRepository

private suspend fun translateText(text: String, mode: TranslateMode, context: Context, resultState: MutableState<Any?>) {
    try {
        val result = RemoteDataRepository.getApiService()
            .translate(text, mode, "Original", "Original")

        val t = result.getTranslatedText()

        withContext(Dispatchers.Main) {
            showTranslation(t, context, resultState)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showError(context)
        }
    }
}
