package toolmodel

import com.galterel.shufa.ui.tool.JfMultiItem

/** One character of a conversion result at its index, with its ambiguity entry if it has one. */
data class CharEntry(val index: Int, val char: Char, val item: JfMultiItem?)
