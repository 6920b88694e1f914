package com.galterel.shufa.ui.tool

import androidx.compose.runtime.mutableStateOf
import app.convert.ui.DataFactory
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.model.BaseViewModel
import prefs.PrefDelegates
import textutil.LocaleText

class JiziPageViewModel : BaseViewModel() {
    val wordList by lazy { DataFactory.get() }
    /**
     * Starts from the saved text preference; an empty value stays empty.
     */
    val textState = mutableStateOf(PrefDelegates.text.takeIf { it.isNotEmpty() } ?: "")

    override fun getHistorySource() = HistorySource.Jizi

    /**
     * Picks the simplified or traditional wording.
     */
    override fun getEmptyHint(): String = LocaleText.pick("集字文本不能为空", "集字文本不能為空")
}
