/*
 * Holds the state of the simplified/traditional conversion screen. Both convert and
 * startConversion check that their text is not empty, show the loading message and launch
 * TranslateSuspendLambda with this view model. setConvertText and showRetryError then hide that
 * message. applyResult takes a converted string, may swap some characters, and splits it into
 * per-character entries that the screen reads from the Compose states.
 */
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
import app.lanrotia.dao.AppSettings as Preferences
import toolmodel.CharEntry

class JfConvertViewModel : BaseViewModel() {
    val messenger = Messenger()
    var sourceText = ""
    var translateMode = TranslateMode.HansToHant
    val isLoading = mutableStateOf(false)

    // 每个字符对应的字符项列表
    val charItemsState = mutableStateOf<List<CharEntry>>(emptyList())
    /**
     * Holds only the entries of charItemsState that have a JfMultiItem, and applyResult replaces
     * both together.
     */
    val redCharItemsState = mutableStateOf<List<CharEntry>>(emptyList())

    val pendingItemState = mutableStateOf<JfMultiItem?>(null)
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
        // The text is saved before the launch, so it stays stored even if the conversion does not
        // finish.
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

    private suspend fun convertText(mode: TranslateMode, text: String) = TranslateSuspendLambda(text, mode, this).run()

    fun startConversion(mode: TranslateMode) {
        isLoading.value = false
        val text = inputText.value
        if (text.isEmpty()) {
            dialogState.show(localizeText("text_is_empty"))
            return
        }
        messenger.show(localizeText("loading_progress"))
        // Unlike convert, which reads query and runs on Dispatchers.IO, this reads inputText, runs
        // on Dispatchers.Default and saves no text.
        viewModelScope.launch(Dispatchers.Default) {
            convertText(mode, text)
        }
    }

    fun applyResult(result: String, mode: TranslateMode) {
        // Replacement is on unless the preference is set to false, and characters missing from
        // charReplacementMap are kept as they are.
        val nextText = if (Preferences.getBoolean2("userXinZiXing", true)) {
            buildString {
                result.forEach { char ->
                    append(charReplacementMap[char] ?: char)
                }
            }
        } else result
        sourceText = nextText
        translateMode = mode
        // The lookup table follows the mode: HansToHant uses simplifiedToTraditionalMap and any
        // other mode uses traditionalToSimplifiedMap.
        val itemMap = if (mode == TranslateMode.HansToHant) simplifiedToTraditionalMap else traditionalToSimplifiedMap

        // 逐字查找对应的多义项
        val entries = ArrayList<CharEntry>(sourceText.length)
        // Each character gets one entry with its index, and its item is null when the table has
        // none. For example, "AB" with only B in the table gives two entries here and one entry,
        // at index 1, in redCharItemsState.
        for ((i, char) in sourceText.withIndex()) {
            entries.add(CharEntry(i, char, itemMap[char]))
        }
        charItemsState.value = entries
        redCharItemsState.value = entries.filter { it.item != null }  // 只保留有数据的字符
        pendingItemState.value = null
    }

    companion object {
        /**
         * JfData builds each table on first access, and every instance shares it.
         * JfMultiItem.toMeaning also uses wordPatternMap.
         */
        val wordPatternMap: Regex by lazy { JfData.wordPattern() }
        val traditionalToSimplifiedMap: Map<Char, JfMultiItem> by lazy { JfData.t2sItems() }
        val simplifiedToTraditionalMap: Map<Char, JfMultiItem> by lazy { JfData.s2tItems() }
        val charReplacementMap: HashMap<Char, Char> by lazy { JfData.xinZiXingMap() }
    }
}
