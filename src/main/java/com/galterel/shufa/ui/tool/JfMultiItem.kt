/*
 * Describes one simplified/traditional correspondence and renders it as HTML for display. The chs
 * and cht fields carry the characters, meanings and phrases. The first use of charItems runs
 * computeCharItems, which splits them into one CharItem per character. isRed, toMeaning and
 * toPhrase use shouldOnly and the shared word pattern to decide what is shown in red, and toTitle
 * orders the two forms by direction.
 */
package com.galterel.shufa.ui.tool

import com.google.gson.annotations.Expose
import androidx.annotation.Keep
import textutil.TitleFormat
import toolmodel.CharItem

@Keep
class JfMultiItem {
    var chs = ""
    var cht = ""
    var chs_meaning = ""
    var cht_meaning = ""
    var cht_phrase = ""
    var chs_phrase = ""
    var variant = false
    var recommend = ""

    @Expose(serialize = false, deserialize = false)
    var shouldOnly = ""

    @delegate:Expose(serialize = false, deserialize = false)
    val charItems: List<CharItem> by lazy { computeCharItems() }

    fun isRed(char: Char): Boolean {
        // For example, with shouldOnly "X" and two char items, 'Y' is red and 'X' is not. An empty
        // shouldOnly makes no character red.
        return shouldOnly.isNotEmpty() && (!shouldOnly.contains(char) || shouldOnly.length == charItems.size)
    }

    fun toMeaning(text: String): String {
        var result = text.replace("\n", "<br />")
        // Matches are found in the original text, and every occurrence of each matched string in
        // the result gets wrapped.
        JfConvertViewModel.wordPatternMap.findAll(text).forEach { matchResult ->
            val str = matchResult.groupValues[0]
            result = result.replace(str, "<font color=\"#FF0000\"><u><b>$str</b></u></font>")
        }
        return result
    }

    fun toPhrase(phrase: String): String {
        // For example, "ab；cd" with shouldOnly "c" gives ab；<br /> followed by cd in red font.
        val parts = phrase.split("；")
        return buildString {
            parts.forEachIndexed { index, part ->
                if (shouldOnly.any { part.contains(it) }) {
                    append("<font color=\"#FF0000\">$part</font>")
                } else {
                    append(part)
                }
                if (index != parts.lastIndex) {
                    append("；<br />")
                }
            }
        }
    }

    fun toTitle(s2t: Boolean): String {
        val toWithUnit = { title: String -> TitleFormat.openCloseFormat(title) }
        return if (s2t) toWithUnit(chs) + "<small>(简)</small> → " + toWithUnit(cht) + "<small>(繁)</small>"
        else toWithUnit(cht) + "<small>(繁)</small> → " + toWithUnit(chs) + "<small>(简)</small>"
    }

    companion object {
        private fun JfMultiItem.computeCharItems(): ArrayList<CharItem> {
            val result = ArrayList<CharItem>()
            if (chs_meaning.isNotEmpty()) {
                // Removing cht from chs leaves the simplified-only characters. The i-th one is
                // paired with the i-th parsed meaning and phrase, and a length mismatch prints an
                // error line.
                val realChs = chs.replace(cht, "")
                val chsMeansResult = parseMeanings(chs_meaning)
                val chsPhrasesResult = parseMeanings(chs_phrase)
                if (realChs.length != chsMeansResult.size || realChs.length != chsPhrasesResult.size) {
                    println("error $chs")
                }
                for (index in realChs.indices) {
                    val char = realChs[index]
                    result.add(CharItem(char, chsMeansResult[index], chsPhrasesResult[index]))
                }
            }
            // Traditional items come after all the simplified ones in the returned list and are
            // built the same way, from cht with chs removed.
            if (cht_meaning.isNotEmpty()) {
                val chtMeansResult = parseMeanings(cht_meaning)
                val chtPhrasesResult = parseMeanings(cht_phrase)
                val realCht = cht.replace(chs, "")
                if (realCht.length != chtMeansResult.size || realCht.length != chtPhrasesResult.size) {
                    println("error $cht")
                }
                for (index in realCht.indices) {
                    val char = realCht[index]
                    result.add(CharItem(char, chtMeansResult[index], chtPhrasesResult[index]))
                }
            }
            return result
        }
    }
}
