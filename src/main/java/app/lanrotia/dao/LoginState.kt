package app.lanrotia.dao

import androidx.compose.runtime.mutableStateOf

/**
 * The observable sign-in state of the user centre and VIP card, refreshed by
 * UserSession.refreshLoginState. phoneState holds the VIP end date of the user.
 */
object LoginState {
    val loggedInState = mutableStateOf(false)
    val userNameState = mutableStateOf("")
    val vipState = mutableStateOf(false)
    val phoneState = mutableStateOf("")
    val statusTextState = mutableStateOf("")
    val errorState = mutableStateOf<String?>(null)

    /** A VIP with no end date (永久). */
    fun isVipWithoutPhone(): Boolean = vipState.value && phoneState.value.isEmpty()

    /** A signed-in user who has a VIP end date. */
    fun isPhoneOnlyUser(): Boolean = loggedInState.value && phoneState.value.isNotEmpty()
}
