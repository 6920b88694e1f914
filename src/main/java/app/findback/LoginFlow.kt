/*
 * Runs the password login on the main dispatcher; if anything in it throws, the error is logged
 * and a failure toast is shown, also on the main dispatcher.
 */
package app.findback

import android.util.Log
import androidx.activity.OnBackPressedDispatcher
import com.galterel.shufa.verify.PhoneViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginFlow(onBackPressedDispatcher: OnBackPressedDispatcher, viewModel: PhoneViewModel, phone: String, password: String) {
    try {
        withContext(Dispatchers.Main) {
            passwordLoginAction(
                onBackPressedDispatcher,
                viewModel,
                phone,
                password
            )
        }
    } catch (e: Exception) {
        Log.e("loginFlow", "Password login failed", e)
        // The toast is built from the view model with no extra message, so the exception text is
        // not shown.
        withContext(Dispatchers.Main, asSuspend(LoginFailedToast(viewModel, null)))
    }
}
