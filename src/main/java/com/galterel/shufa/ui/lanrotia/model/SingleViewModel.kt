/*
 * Keeps the state of single-character viewing and tracing: the singles list, the pager page, the
 * strip selection, the screen rotation, and per-instance width and colour indexes. The companion
 * holds the pen width and colour shared by all instances. Those two values are read from
 * AppSettings once, when the companion first loads.
 */
package com.galterel.shufa.ui.lanrotia.model

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.model.BaseDrawViewModel
import app.lanrotia.dao.AppSettings
import com.galterel.shufa.data.LanrotiaSingle
import app.theme.ThemeColors

/**
 * [單字模式]的狀態容器。
 */
class SingleViewModel : BaseDrawViewModel() {
    override fun getHistorySource() = HistorySource.SearchLanrotia
    val strokes2 = ArrayList<Any>()
    val widthIndex: MutableIntState = mutableIntStateOf(0)
    val colorIndex: MutableIntState = mutableIntStateOf(0)

    /** The singles of the viewer, the pager's page and the strip's selection. */
    val singles = ArrayList<LanrotiaSingle>()
    val currentPage: MutableIntState = mutableIntStateOf(0)
    val selectedIndex: MutableIntState = mutableIntStateOf(0)

    /** The screen's rotation in degrees, set by the orientation listener. */
    val screenOrientation: MutableIntState = mutableIntStateOf(0)

    /** Brings the strip's selection back to the page the pager shows. */
    fun returnScrollPosition() {
        // Copies the pager's page into selectedIndex; for example, page 3 makes the strip select
        // item 3.
        selectedIndex.intValue = currentPage.intValue
    }

    companion object {
        @JvmField
        val widthOptions: List<Int> = listOf(10, 15, 20)
        @JvmField
        val colorPalette: List<Color> = listOf(ThemeColors.primary.value, Color.Blue, Color.Yellow, Color.Green)
        /**
         * Four entries, one for each colorPalette colour at the same index.
         */
        @JvmField
        val alternateColors: List<Color> = listOf(Color.White, Color.White, Color.Black, Color.Black)
        @JvmField
        val drawWidth: MutableIntState = mutableIntStateOf(
            widthOptions[AppSettings.getInt2("drawWidthKey", 1) % widthOptions.size],
        )
        @JvmField
        val drawColor: MutableState<Color> = mutableStateOf(
            colorPalette[AppSettings.getInt2("drawColor", 0) % colorPalette.size],
        )
    }

}
