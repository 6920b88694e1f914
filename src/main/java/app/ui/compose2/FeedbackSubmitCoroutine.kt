package app.ui.compose2

import com.galterel.shufa.ui.dashboard.FeedbackActivity
import app.util.localizeText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 提交反馈的 suspend 逻辑
suspend fun submitFeedbackCoroutine(activity: FeedbackActivity, txt: String) {
    // Success and failure both show a dialog and set submitted to true. Only the message differs.
    try {
        // Only postFeedback runs on IO. The dialog and state updates resume on the caller's
        // dispatcher.
        withContext(Dispatchers.IO) {
            postFeedback(txt)
        }
        activity.viewModel.dialogState.show(
            message = "feedback_received".localizeText()
        )
        activity.viewModel.submitted.value = true
    } catch (e: Exception) {
        e.printStackTrace()
        activity.viewModel.dialogState.show(
            message = "feedback_failed".localizeText()
        )
        activity.viewModel.submitted.value = true
    }
}
