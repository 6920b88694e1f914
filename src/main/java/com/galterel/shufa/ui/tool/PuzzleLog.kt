/*
 * Mutable snapshot of puzzle items plus an optional work and font filter.
 */
package com.galterel.shufa.ui.tool

import androidx.annotation.Keep
import app.lanrotia.dao.FilterKey

@Keep
class PuzzleLog {
    var items: List<PuzzleItem> = emptyList()
    var selectedWork: Int? = null
    var selectedFont: FilterKey? = null
}
