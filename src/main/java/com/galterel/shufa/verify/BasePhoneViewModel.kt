/*
 * Shared Compose state for the phone sign-in and recovery screens: phone, password and code fields
 * seeded from LoginPrefs, sending flag, resend countdown, two dialog channels, and an activity-set
 * result callback.
 */
package com.galterel.shufa.verify

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.galterel.shufa.model.AppViewModel
import app.lanrotia.dao.LoginPrefs
import app.actions.ConfirmDialogState

abstract class BasePhoneViewModel : AppViewModel() {
    /**
     * Read once at construction; PhoneVerifyActivity compares it with the current user's phone to
     * decide whether a code is needed.
     */
    open val phone = LoginPrefs.lastPhoneNumber
    open val phoneState = mutableStateOf(LoginPrefs.lastPhoneNumber)
    open val eventChannel = ConfirmDialogState()
    open val errorChannel = ConfirmDialogState()
    open var resultCallback: () -> Unit = {}

    open val regionState = mutableStateOf(LoginPrefs.lastPasswordPhone)
    open val nameState = mutableStateOf(LoginPrefs.lastPassword)
    open val inputCode = mutableStateOf("")
    open val isSending = mutableStateOf(false)
    open val countdownSeconds = mutableIntStateOf(60)

}
