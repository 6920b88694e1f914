package com.galterel.shufa.ui.tool

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.model.BaseViewModel
import com.galterel.shufa.util.TranslateMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.actions.ConfirmDialogState as Messenger
import app.download.localizeText
import app.garranex.compose.TranslateSuspendLambda
import app.lanrotia.dao.AppSettings

class JfConvertViewModel : BaseViewModel() {
    val messenger = Messenger()
    /** The progress dialog while the server converts. */
    val snackbarHostState get() = messenger
    /** The converted text, shown selectable and copied by the button. */
    val inputText: MutableState<String> = mutableStateOf("")

    override fun getHistorySource() = HistorySource.JianFan

    /**
     * Converts the input (query) through the server; the text is kept for the next start.
     */
    fun convert(mode: TranslateMode) {
        val text = query.value
        if (text.isEmpty()) {
            dialogState.show(localizeText("text_is_empty"))
            return
        }
        AppSettings.putString2("lastJFConvertText", text)
        messenger.show(localizeText("loading_progress"))
        viewModelScope.launch(Dispatchers.IO) {
            TranslateSuspendLambda(text, mode, this@JfConvertViewModel).run()
        }
    }

    fun setConvertText(text: String) {
        messenger.hide()
        inputText.value = text
    }

    fun showRetryError() {
        messenger.hide()
        dialogState.show(localizeText("error_retry"))
    }
}
