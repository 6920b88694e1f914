package lanrotia.search

import app.lanrotia.dao.WorkRepository
import java.text.Collator
import java.util.Locale

/**
 * How the work list is grouped. The ordinal picks WorkRepository's group maps: categories, fonts,
 * types, pinyin initials, periods, periods latest first. key and defaultText are the simplified
 * and traditional labels.
 */
enum class LanrotiaOrderType(val key: String, val defaultText: String) {
    Default("分类", "分類"),
    Font("书体", "書體"),
    Type("类型", "類型"),
    Letter("拼音", "拼音"),
    Period("时期", "時期"),
    PeriodLatest("时期倒序", "時期倒序");

    companion object {
        /** Whether works of one name are listed one by one instead of as one group. */
        var orderBySequence = false

        /** The orders the menu offers, in menu order. */
        val 罗系碑帖序 = entries.toList()

        val keys = entries.map { it.name }

        // The first syllable of each letter in pinyin collation; no syllable starts with I, U or V.
        private const val BOUNDS = "阿八嚓哒妸发旮哈讥咔垃妈拏噢妑七呥仨他哇夕丫匝"
        private const val LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ"

        /** The first characters of the work names under each pinyin initial; others have no letter. */
        val charIndex: Map<Char, String> by lazy {
            val collator = Collator.getInstance(Locale.CHINA)
            WorkRepository.getAllWorks().mapNotNull { it.name.firstOrNull() }.distinct().mapNotNull { c ->
                val i = BOUNDS.indexOfLast { collator.compare(it.toString(), c.toString()) <= 0 }
                if (c.code < 0x3400 || i < 0) null else LETTERS[i] to c
            }.groupBy({ it.first }, { it.second }).mapValues { it.value.joinToString("") }
        }
    }
}
