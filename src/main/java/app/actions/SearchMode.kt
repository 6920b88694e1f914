package app.actions

import app.lanrotia.dao.displayChar
import app.lanrotia.dao.workOfSingle
import com.galterel.shufa.data.LanrotiaSingle

/**
 * How the Home tab orders and labels the singles of a search: by calligrapher, by work, by
 * character, by frequency (the character's count in the result) or by stroke count.
 */
enum class SearchMode(val simplifiedTitle: String, val traditionalTitle: String) {
    Author("书法家", "書法家"),
    RECENTLY_DISPLAYED("碑帖", "碑帖"),
    ALPHABETICAL("单字", "單字"),
    FREQUENCY("字频", "字頻"),
    STROKE_COUNT("笔画", "筆畫");

    /** The section a single falls in under this order. */
    fun labelOf(single: LanrotiaSingle): String? = when (this) {
        Author -> single.workOfSingle().chineseAuthor()
        RECENTLY_DISPLAYED -> single.workOfSingle().chineseName()
        ALPHABETICAL, FREQUENCY -> single.displayChar
        STROKE_COUNT -> single.strokeCount.takeIf { it > 0 }?.toString()
    }

    /** The line above a card: the calligrapher for character orders, the character otherwise. */
    fun subtitle(single: LanrotiaSingle): String? = when (this) {
        Author, RECENTLY_DISPLAYED -> single.displayChar
        else -> single.workOfSingle().chineseAuthor()
    }
}

/** The three ways the filter panel narrows a search. */
enum class FilterCategory(val title: String, val alias: String) {
    Radical("部首", "radical"),
    Stroke("笔画", "筆畫"),
    Structure("结构", "結構");

    /** The single's value in this category, as the chips show it. */
    fun valueOf(single: LanrotiaSingle): String? = when (this) {
        Radical -> single.radical
        Stroke -> single.strokeCount.toString()
        Structure -> single.structure
    }
}

/** The search type shown at the left of the search bar; hint is the field's placeholder. */
enum class CharMode(val group: String, val key: String, val hint: String) {
    Single("单字", "char", "输入要查的字");

    override fun toString() = group
}
