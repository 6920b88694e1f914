/*
 * Shared search and feedback state for screen view models: text holders, a confirm dialog and
 * lazily built history and result lists. validateSearchText checks input and shows dialog messages
 * for bad text. startSearch launches a feedback-submitting coroutine on the IO dispatcher. It sets
 * busy before launching, and markSearchStarted clears it; until then, further startSearch calls
 * are ignored.
 */
package com.galterel.shufa.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.actions.ConfirmDialogState
import app.actions.HistoryLoadAction
import app.actions.SubmitFeedbackCoroutine
import app.download.localizeText
import app.support.PayResultUtils
import app.util3.MiscUtils
import com.galterel.shufa.data.HistorySource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseViewModel : AppViewModel() {

    var busy = false
    val query = mutableStateOf("")
    val dialogState = ConfirmDialogState()
    val showEmptyDialog = mutableStateOf(false)
    val searching = mutableStateOf(false)
    val searchText = mutableStateOf("")
    val displayText = mutableStateOf("")
    val selectedItem = mutableStateOf<Any?>(null)
    val historyState = lazy(HistoryLoadAction(this, 0))
    val resultList = lazy(HistoryLoadAction(this, 1))

    /**
     * True only while searching and the result list holds items; reading it forces the lazy list
     * to be built.
     */
    fun hasPendingResults() = searching.value && (resultList.value as MutableState<List<*>>).value.isNotEmpty()

    open fun markSearchStarted() {
        showEmptyDialog.value = true
        busy = false
    }

    open fun getEmptySearchMessage(): String {
        return localizeText("search_text_is_empty")
    }

    /**
     * Empty text, and text with no character accepted by PayResultUtils.containsMatchingChar, each
     * show an info dialog and return false.
     */
    fun validateSearchText(text: String): Boolean {
        if (text.isEmpty()) {
            dialogState.show(getEmptySearchMessage(), localizeText("info"))
            return false
        }
        if (!PayResultUtils.containsMatchingChar(text)) {
            dialogState.show(localizeText("no_available_chinese"), localizeText("info"))
            return false
        }
        return true
    }

    abstract fun getHistorySource(): HistorySource

    fun startSearch(onPayResultCallback: () -> Unit) {
        // Whitespace-only text counts as empty here, unlike validateSearchText, which checks only
        // isEmpty.
        if (searchText.value.trim().isEmpty()) {
            dialogState.show(MiscUtils.lookupValue("勘误文本不能为空！", "勘誤文本不能為空！"))
            return
        }
        if (busy) {
            return
        }
        // Set before the launch, so a repeated call during submission returns at the busy check.
        busy = true
        viewModelScope.launch(Dispatchers.IO, block = SubmitFeedbackCoroutine(this, this@BaseViewModel, onPayResultCallback, null))
    }
}
