/*
 * Sends text to a cloud conversion and hands the result to the view model, or asks it to show a
 * retry error on failure.
 */
package app.garranex.compose

import com.galterel.shufa.ui.tool.JfConvertViewModel
import com.galterel.shufa.util.TranslateMode
import app.download.AppServices
import kotlinx.coroutines.withContext

class TranslateSuspendLambda(
    private val text: String,
    private val mode: TranslateMode,
    private val viewModel: JfConvertViewModel,
) {
    suspend fun run() {
        try {
            // This call runs on whatever dispatcher the caller uses, and failures from both the
            // convert call and string() fall into the catch below.
            val result = AppServices.cloudStore.convert(text, mode, "Original", "Original").string()
            // UI state is only touched on the main dispatcher
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                viewModel.setConvertText(result)
            }
        } catch (e: Exception) {
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                viewModel.showRetryError()
            }
        }
    }
}
