package com.galterel.shufa.verify

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.galterel.shufa.model.AppViewModel
import app.lanrotia.dao.LoginPrefs
import app.actions.ConfirmDialogState

abstract class BasePhoneViewModel : AppViewModel() {
    /**
     * Read from LoginPrefs once when the view model is built, so it does not follow later edits to
     * phoneState.
     */
    open val phone = LoginPrefs.phone
    open val phoneState = mutableStateOf(LoginPrefs.phone)
    open val eventChannel = ConfirmDialogState()
    open val errorChannel = ConfirmDialogState()
    open var resultCallback: () -> Unit = {}

    open val regionState = mutableStateOf(LoginPrefs.region)
    open val nameState = mutableStateOf(LoginPrefs.name)
    open var inputCode by mutableStateOf("")
    open var isSending by mutableStateOf(false)
    /**
     * Countdown starts at 60 seconds.
     */
    open var countdownSeconds by mutableIntStateOf(60)

}
