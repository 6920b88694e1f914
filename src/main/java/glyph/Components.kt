package glyph

import app.lanrotia.dao.ChineseCharRepository

/**
 * The components of [c] as chinese.db lists them (the components column of its ChineseChar row),
 * or none when the character has no row. Components outside the BMP are left out: they are no
 * single Char.
 */
fun componentsOf(c: Char): List<Char> {
    val db = ChineseCharRepository.database.chineseCharDao().database
    db.query("select components from ChineseChar where character = ?", arrayOf<Any?>(c.toString())).use { cursor ->
        if (!cursor.moveToFirst() || cursor.isNull(0)) return emptyList()
        return cursor.getString(0).filter { !it.isSurrogate() }.toList()
    }
}
