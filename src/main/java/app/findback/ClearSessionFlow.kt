package app.findback

import com.galterel.shufa.verify.PhoneViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearSessionFlow(phone: String, viewModel: PhoneViewModel) {
    try {
        DashboardItemContent.removeCredentials(phone)
        withContext(Dispatchers.Main) { historyRecorder(viewModel) }
    } catch (secretTextError: Exception) {
        withContext(Dispatchers.Main) {
            SmsCodeFailedToast(secretTextError, viewModel)
        }
    }
}
