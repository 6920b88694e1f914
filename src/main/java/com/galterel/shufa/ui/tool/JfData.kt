package com.galterel.shufa.ui.tool

import com.galterel.shufa.App
import com.galterel.shufa.R
import org.json.JSONObject

/**
 * The converter's tables, built from the one 简繁 table the app ships (R.raw.simp_to_tra):
 * an entry for each character that has more than one counterpart. The table holds no meanings,
 * phrases or 新字形 replacements, so those stay empty.
 */
object JfData {
    private val simpToTra: Map<Char, String> by lazy {
        val json = JSONObject(App.context.resources.openRawResource(R.raw.simp_to_tra).bufferedReader().use { it.readText() })
        json.keys().asSequence().filter { it.length == 1 }.associate { it[0] to json.getString(it) }
    }

    fun s2tItems(): Map<Char, JfMultiItem> = simpToTra.filter { it.value.length > 1 }
        .mapValues { (s, t) -> JfMultiItem().apply { chs = s.toString(); cht = t } }

    fun t2sItems(): Map<Char, JfMultiItem> = simpToTra.flatMap { (s, t) -> t.map { it to s } }
        .groupBy({ it.first }, { it.second }).filter { it.value.size > 1 }
        .mapValues { (t, s) -> JfMultiItem().apply { chs = s.joinToString(""); cht = t.toString() } }

    /** Words marked in a meaning: the quoted ones (「…」). */
    fun wordPattern(): Regex = Regex("「[^」]*」")

    fun xinZiXingMap(): HashMap<Char, Char> = HashMap()
}

/** A meaning or phrase field holds one part per character, split by "|". */
internal fun parseMeanings(text: String): List<String> = text.split("|")
