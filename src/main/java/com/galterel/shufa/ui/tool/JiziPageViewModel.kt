package com.galterel.shufa.ui.tool

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.garranex.compose.openJiziWithText
import app.garranex.compose.DataProvider as DataFactory
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.model.BaseViewModel
import app.lanrotia.dao.JiziPreferences as PrefDelegates
import app.util3.MiscUtils as LocaleText

class JiziPageViewModel : BaseViewModel() {
    val wordList by lazy { DataFactory.get() }
    /**
     * Starts from the saved text preference; an empty value stays empty.
     */
    val textState = mutableStateOf(PrefDelegates.lastJiziText.takeIf { it.isNotEmpty() } ?: "")

    /** The expanded flag of each history row, by log id (HistoryItem). */
    val lazyState = mutableStateOf(HashMap<Int, MutableState<Boolean>>())

    override fun getHistorySource() = HistorySource.Jizi

    /** Opens JiziActivity with [text] once it passes validateSearchText, and keeps it as the last text. */
    fun search(context: Context, text: String) {
        if (!validateSearchText(text)) return
        PrefDelegates.lastJiziText = text
        context.openJiziWithText(text)
    }

    /**
     * Picks the simplified or traditional wording.
     */
    override fun getEmptySearchMessage(): String = LocaleText.lookupValue("集字文本不能为空", "集字文本不能為空")
}
