package app.actions

import app.download.AppServices
import app.util.JsonCodec
import app.util2.AppUtil
import com.alibaba.fastjson2.JSONObject
import com.galterel.shufa.model.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
        AppServices.cloudStore.postFeedback(JsonCodec.toJSONString(feedback))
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
