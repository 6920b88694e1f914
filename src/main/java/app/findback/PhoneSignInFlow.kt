/*
 * Optionally checks the code first, then starts the phone login on the main dispatcher with a
 * fixed country code; exceptions that escape, such as from verifyCode, become an exception toast.
 */
package app.findback

import androidx.activity.OnBackPressedDispatcher
import com.galterel.shufa.verify.PhoneViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun phoneSignInFlow(isSecretChecked: Boolean, phone: String, password: String, onBackPressedDispatcher: OnBackPressedDispatcher, viewModel: PhoneViewModel) {
    try {
        // When the box is unchecked, no check is made before logging in.
        if (isSecretChecked) {
            DashboardItemContent.verifyCode(phone, password)
        }
        // 区号去掉 "+" 后与手机号一起提交
        val countryCode = "+86".replace("+", "")
        withContext(Dispatchers.Main) {
            phoneLoginAction(onBackPressedDispatcher, viewModel, countryCode, phone)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main, asSuspend(LoginExceptionToast(e, viewModel, null)))
    }
}
