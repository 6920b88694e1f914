/*
 * Logs in by phone number: the request runs on IO, and on success the user is saved, the screen is
 * popped and the agreement dialog hidden.
 */
package app.findback

import androidx.activity.OnBackPressedDispatcher
import app.lanrotia.dao.UserSession
import app.download.localizeText
import com.galterel.shufa.verify.PhoneViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun phoneLoginAction(
    onBackPressedDispatcher: OnBackPressedDispatcher,
    viewModel: PhoneViewModel,
    countryCode: String,
    phone: String
) {
    try {
        val user = withContext(Dispatchers.IO) { // 子线程：执行耗时的网络登录请求
            smsCodeRequest(countryCode, phone)
        }
        UserSession.saveUser(user)
        onBackPressedDispatcher.onBackPressed() // 登录成功后返回
        hideAgreementDialog(viewModel)
    } catch (e: Exception) {
        // On any failure the agreement dialog is still hidden, and an alert shows the localized
        // failure text joined to the exception message, so the user sees why.
        e.printStackTrace()
        hideAgreementDialog(viewModel)
        showAlertMessage(viewModel, localizeText("login_failed") + "：" + e.message)
    }
}
