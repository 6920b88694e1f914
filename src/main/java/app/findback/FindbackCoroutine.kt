/*
 * Submits a new password for the phone held in the view model's state and reports success or
 * failure on the main thread.
 */
package app.findback

import androidx.activity.OnBackPressedDispatcher
import app.download.AppServices
import app.util.JsonCodec
import com.galterel.shufa.verify.FindbackViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FindbackCoroutine(
    viewModel: FindbackViewModel,
    newPassword: String,
    onBackPressedDispatcher: OnBackPressedDispatcher?
) {


    try {
        val phoneNumber = viewModel.phoneState.value
        // The phone number fills both the phone and findback fields.
        val userInfoData = mapOf("phone" to phoneNumber,"password" to newPassword,
            "findback" to phoneNumber)
        val json = JsonCodec.toJsonString(userInfoData)

        // The returned object is closed at once; any exception here or in encoding, including a
        // null JSON string hitting the !!, goes to the failure toast.
        AppServices.cloudStore.findbackPasswordAccount(json!!, "YOUR_SERVICE_KEY").close()


        withContext(Dispatchers.Main, asSuspend(PasswordChangedSnackbar(viewModel, onBackPressedDispatcher, null)))

    } catch (e: Exception) {
        withContext(Dispatchers.Main, asSuspend(PasswordChangeFailedToast(viewModel, null)))
    }
}
