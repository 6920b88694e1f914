/*
 * Holds the feedback screen's Compose state: the two text fields and their focus, the submitting
 * and sent flags, and the contact field's visibility. It also holds the dialog state that
 * FeedbackActivity.submitFeedback reads and updates.
 */
package com.galterel.shufa.ui.dashboard

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.galterel.shufa.model.AppViewModel
import app.actions.ConfirmDialogState

class FeedbackViewModel : AppViewModel() {
    val snackbarState = ConfirmDialogState()
    val feedbackText = mutableStateOf("")
    val contactText = mutableStateOf("")
    val isSubmitting = mutableStateOf(false)
    val isSent = mutableStateOf(false)
    val isContactHidden = mutableStateOf(true)
    val feedbackFocused = mutableStateOf(false)
    val contactFocused = mutableStateOf(false)
    /** The submit button is off while a submission runs. */
    val submitEnabled = derivedStateOf { !isSubmitting.value }
}
