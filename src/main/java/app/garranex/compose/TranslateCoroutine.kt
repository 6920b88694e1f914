/*
 * Runs one online conversion of the query in the given mode, then passes the result, the context
 * and the target state to SetTextToastContinuation on the main thread.
 */
package app.garranex.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galterel.shufa.util.TranslateMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download.AppServices

suspend fun TranslateCoroutine(
    query: String,
    mode: TranslateMode,
    context: Context,
    jfText: MutableState<out String?>
) {
    try {
        // The convert call and string() run on the caller's dispatcher; only the continuations
        // move to Main.
        val res2 = AppServices.cloudStore.convert(query, mode, "Original", "Original").string()
        withContext(Dispatchers.Main, SetTextToastContinuation(res2, context, jfText as MutableState<String>, null) as suspend CoroutineScope.() -> Unit)
    } catch (e: Exception) {
        // Any failure, including while showing the result, is reported on the main thread.
        withContext(Dispatchers.Main, RetryToastContinuation(context, null) as suspend CoroutineScope.() -> Unit)
    }
}
