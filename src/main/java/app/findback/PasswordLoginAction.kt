/*
 * Logs in with phone and password: the request runs on the IO dispatcher, then the user is saved
 * and the screen is popped.
 */
package app.findback

import androidx.activity.OnBackPressedDispatcher
import app.lanrotia.dao.UserSession
import com.galterel.shufa.verify.PhoneViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun passwordLoginAction(
    onBackPressedDispatcher: OnBackPressedDispatcher,
    viewModel: PhoneViewModel,
    phone: String,
    password: String
) {
    val user = withContext(Dispatchers.IO) { // （子线程：执行耗时的网络登录请求）
        passwordLoginRequest(phone, password)
    }
    // Runs only after the request returns, so a thrown error skips saving, navigating back and
    // hiding the dialog, and reaches the caller.
    UserSession.saveUser(user)
    onBackPressedDispatcher.onBackPressed() // 登录成功后返回
    hideAgreementDialog(viewModel)
}
