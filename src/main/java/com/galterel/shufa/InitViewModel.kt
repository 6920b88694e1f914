package com.galterel.shufa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.actions.ConfirmDialogState
import app.download.localizeText

/** The splash screen's state: its dialog and the data pack's loading progress and message. */
class InitViewModel : ViewModel() {
    val dialogState = ConfirmDialogState()
    val loadingProgress = MutableLiveData<Float>()
    val loadingMessage = MutableLiveData<String?>(localizeText("loading_data"))
}
