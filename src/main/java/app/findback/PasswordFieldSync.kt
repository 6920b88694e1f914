/*
 * Copies the view model's current regionState value into LoginPrefs.lastPasswordPhone.
 */
package app.findback

import app.lanrotia.dao.LoginPrefs
import com.galterel.shufa.verify.PhoneViewModel

suspend fun passwordFieldSync(viewModel: PhoneViewModel) {
    val value = viewModel.regionState.value
    LoginPrefs.lastPasswordPhone = value
}
