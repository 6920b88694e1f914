package app.ui.lanrotia

import app.util3.MiscUtils

/** How the singles of a work are grouped: by page, by structure or by radical. */
enum class SortType(private val chs: String, private val cht: String) {
    Default("默认", "默認"),
    SHOW_BY_STRUCTURE("结构", "結構"),
    SHOW_BY_RADICAL("部首", "部首");

    val label: String
        get() = MiscUtils.lookupValue(chs, cht)

    fun get(): String = label
}
