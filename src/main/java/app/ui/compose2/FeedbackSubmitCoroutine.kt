package app.ui.compose2

import com.galterel.shufa.ui.dashboard.FeedbackActivity
import app.download.AppServices
import app.download.localizeText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 提交反馈的 suspend 逻辑
suspend fun submitFeedbackCoroutine(activity: FeedbackActivity, txt: String) {
    // Success and failure both show a dialog and set isSent to true. Only the message differs.
    try {
        // Only postFeedback runs on IO. The dialog and state updates resume on the caller's
        // dispatcher.
        withContext(Dispatchers.IO) {
            AppServices.cloudStore.submitFeedback(txt)
        }
        activity.viewModel.snackbarState.show(
            message = localizeText("feedback_received")
        )
        activity.viewModel.isSent.value = true
    } catch (e: Exception) {
        e.printStackTrace()
        activity.viewModel.snackbarState.show(
            message = localizeText("feedback_failed")
        )
        activity.viewModel.isSent.value = true
    }
}
