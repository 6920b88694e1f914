package app.findback

import androidx.activity.OnBackPressedDispatcher
import app.lanrotia.dao.UserSession
import app.download.ViewUtilsKt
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
        PhoneLoginScreen.hideAgreementDialog(viewModel)
    } catch (e: Exception) {
        e.printStackTrace()
        PhoneLoginScreen.hideAgreementDialog(viewModel)
        PhoneLoginScreen.updateSecretText(viewModel, ViewUtilsKt.localizeText("login_failed") + "：" + e.message)
    }
}
