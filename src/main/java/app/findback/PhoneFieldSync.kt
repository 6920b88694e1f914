/*
 * Copies the view model's current nameState value into LoginPrefs.lastPassword.
 */
package app.findback

import app.lanrotia.dao.LoginPrefs
import com.galterel.shufa.verify.PhoneViewModel

suspend fun phoneFieldSync(viewModel: PhoneViewModel) {
    val value = viewModel.nameState.value
    LoginPrefs.lastPassword = value
}
