/*
 * Converts non-negative integers to Chinese numerals and tests whether a character lies in a
 * listed set of CJK-related ranges. toChineseNumeral walks numberSuffixes from 万 down to 十 and
 * takes one digit per place. digitChar maps 1–9 through numberUnits, and pendingZero inserts a
 * single 零 for any run of skipped places.
 */
package app.download

object ChineseNumerals {
    private val numberUnits by lazy {
        arrayListOf('一', '二', '三', '四', '五', '六', '七', '八', '九')
    }

    private val numberSuffixes by lazy {
        // The linked map keeps the places in descending order, which the digit walk relies on.
        linkedMapOf(
            10000 to '万',
            1000 to '千',
            100 to '百',
            10 to '十'
        )
    }

    private val cjkRanges by lazy {
        linkedMapOf(
            '\u3400' to '\u4DB5',
            //CJK扩展A（罕见字扩展区）
            '\u4E00' to '\u9FC3',
            //CJK基本
            '\u9FCC' to '\u9FEA',
            //CJK4.1
            '\u9FEB' to '\u9FEF',
            //CJK5.2
            '\u9FF0' to '\u9FFB',
            //CJK6.1
            '\u9FFC' to '\u9FFE',
            //CJK8、9
            '\u9FFF' to '\u9FFF',
            //CJK10
            '\uF900' to '\uFA6A',
            //CJK兼容表意文字
            '\u2E80' to '\u2E99',
            //CJK部首增补(第1.0版)
            '\u2E9B' to '\u2EFF',
            //CJK部首增补(第2.0版)
            '\u2F00' to '\u2FD5',
            //康熙字典部首，彝文部首(第1.1版)
            '\u3038' to '\u3038',
            //康熙字典部首，彝文部首(第3.1版)
            '\u30EF' to '\u30EF',
            //结合记号附加符号(第1.0版)
            '\u3192' to '\u319C',
            //汉语注释标记
            '\u31B5' to '\u31BA',
            //CJK笔顺(第4.1版)
            '\u31F0' to '\u31F0',
            //日本假名扩展(第1.1版)
            '\u31F2' to '\u31FE',
            //日本假名扩展(第1.1版)
            '\u31A0' to '\u31B3',
            //CJK注音增补(第1.0版)
            '\u31C0' to '\u31E3',
            //CJK笔画(第1.0版)
            '\u00D7' to '\u00D7',
            //乘号
            '\u0237' to '\u0237'                 //小写J上没有点
        )
    }
    /**
     * True when c lies in any inclusive pair. Every range is checked, so the order of the pairs
     * does not matter.
     */
    fun isInCjkRange(c:Char):Boolean = cjkRanges
        .entries
        .mapIndexed { _, entry-> c in entry.key..entry.value}
        .contains(true)

    fun Int.toChineseNumeral(): String {
        val lastDigit = this % 10
        val builder = StringBuilder()
        var pendingZero = false

        numberSuffixes.forEach { (unit, suffix) ->
            val digit = (this % (unit * 10)) / unit

            if (digit > 0) {
                if (pendingZero) {
                    builder.append('零')
                    pendingZero = false
                }
                if (unit == 10) {
                    // A leading 一 before 十 is dropped only when nothing precedes it: 15 gives 十五,
                    // but 215 gives 二百一十五.
                    if (builder.isNotEmpty() || digit > 1) {
                        builder.append(digit.digitChar())
                    }
                } else {
                    builder.append(digit.digitChar())
                }
                builder.append(suffix)
            } else if (builder.isNotEmpty()) {
                // Zeros only count once some digit has been written, and a run of them becomes one
                // 零. For example, 1005 gives 一千零五.
                pendingZero = true
            }
        }

        // 0 produces an empty string. A negative value would give digitChar an index below zero.
        if (lastDigit != 0) {
            if (pendingZero) {
                builder.append('零')
            }
            builder.append(lastDigit.digitChar())
        }

        return builder.toString()
    }

    private fun Int.digitChar(): Char {
        // Only valid for 1 through 9.
        return numberUnits[this - 1]
    }
}
