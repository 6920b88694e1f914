package app.actions

import app.download.AppServices
import app.util.JsonCodec
import app.util2.AppUtil
import com.alibaba.fastjson2.JSONObject
import app.download.localizeText
import com.galterel.shufa.model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The error-report submission as a coroutine body for `launch(block = ...)`. */
class SubmitFeedbackCoroutine(
    private val viewModel: BaseViewModel,
    private val toastViewModel: BaseViewModel,
    private val onDone: () -> Any?,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitFeedback(viewModel, toastViewModel, onDone)
}

/** Sent: the sheet closes, the caller's callback runs and a thank-you message shows. */
private fun submitFeedbackBlock(viewModel: BaseViewModel, toastViewModel: BaseViewModel, onDone: () -> Any?) {
    viewModel.busy = false
    viewModel.showEmptyDialog.value = false
    onDone()
    toastViewModel.dialogState.show(localizeText("feedback_received"))
}

/** Not sent: the sheet stays open with its text, and the failure is shown. */
private fun submitFeedbackFallback(viewModel: BaseViewModel, toastViewModel: BaseViewModel, onDone: () -> Any?) {
    viewModel.busy = false
    toastViewModel.dialogState.show(localizeText("feedback_failed"))
}

internal suspend fun submitFeedback(
    viewModel: BaseViewModel,
    toastViewModel: BaseViewModel,
    onDone: () -> Any?
) {
    val feedback = JSONObject(0)
    feedback.put("feedback", viewModel.searchText.value)
    feedback.put("contact", "")
    feedback.put("ip", AppUtil.buildDeviceInfo())
    // Any exception skips to the fallback, including one thrown by submitFeedbackBlock after a
    // successful post.
    try {
        AppServices.cloudStore.submitFeedback(JsonCodec.toJsonString(feedback))
        withContext(Dispatchers.Main) {
            submitFeedbackBlock(viewModel, toastViewModel, onDone)
        }
        // Returning here keeps the fallback from also running after success.
        return
    } catch (e: Exception) {
    }
    // Sending failed: report it on the main thread instead.
    withContext(Dispatchers.Main) {
        submitFeedbackFallback(viewModel, toastViewModel, onDone)
    }
}
