/*
 * Holds the Compose state for the user screen: a loading flag, a dialog state used for snackbar
 * messages, a name-editing flag, and the same username state object that LoginState exposes.
 */
package com.galterel.shufa.ui.dashboard

import app.actions.ConfirmDialogState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.lanrotia.dao.LoginState
import com.galterel.shufa.model.AppViewModel

class UserViewModel : AppViewModel() {
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val snackbarHostState: ConfirmDialogState = ConfirmDialogState()
    /** Whether the name row is being edited. */
    val nameState: MutableState<Boolean> = mutableStateOf(false)

    init {
        // Read but not kept.
        val loggedInState = LoginState.loggedInState
    }

    val username: MutableState<String> = LoginState.userNameState
}
