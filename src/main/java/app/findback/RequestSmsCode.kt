/*
 * Asks the SMS service for a code, then runs the dialog body on the main thread. If any exception
 * is thrown, it runs the failure toast body instead.
 */
package app.findback

import com.galterel.shufa.verify.PhoneViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun requestSmsCode(phone: String, viewModel: PhoneViewModel) {
    try {
        DashboardItemContent.sendCode(phone)
        withContext(Dispatchers.Main, asSuspend(PhoneShowDialog(viewModel, null)))
    } catch (secretTextError: Exception) {
        withContext(Dispatchers.Main, asSuspend(SmsCodeFailedToast(secretTextError, viewModel, null)))
    }
}
