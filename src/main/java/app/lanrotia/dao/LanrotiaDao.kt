/*
 * Reads works and singles from lanrotia.db with hand-written cursor mapping. queryAll maps every
 * LanrotiaWork row, converting enum columns with valueOf and integer flags to Booleans. The single
 * lookups share querySingles, which binds one argument, runs the query and maps each row with
 * readSingle. Each query object comes from Room's pool and is released in a finally block together
 * with its cursor, so neither leaks when mapping throws.
 */
package app.lanrotia.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork

/**
 * The DAO of lanrotia.db; LanrotiaDatabase_Impl builds it with the database. The works, images and
 * singles queries of WorkRepository and ConvertStrings run on [database].
 */
class LanrotiaDao(@JvmField val database: RoomDatabase) {
    val db: RoomDatabase
        get() = database

    /** The single with [id], or null when no row matches. */
    fun getSingle(id: Int): LanrotiaSingle? = querySingles("select * from LanrotiaSingle where id = ?", id).firstOrNull()

    /** Singles whose chars match the LIKE [pattern], e.g. "%字%". */
    fun searchSinglesLike(pattern: String): ArrayList<LanrotiaSingle> = querySingles("select * from LanrotiaSingle where chars like ?", pattern)

    /** Every work, in id order; enum columns hold the constant names. */
    fun queryAll(): List<LanrotiaWork> {
        // The query takes no arguments, hence the bind count of 0.
        val query = RoomSQLiteQuery.acquire("select * from LanrotiaWork order by id", 0)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        try {
            fun text(column: String): String? = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            fun number(column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))
            val list = ArrayList<LanrotiaWork>(cursor.count)
            while (cursor.moveToNext()) {
                // A NULL in dynasty, font, type or authenticity throws through !!, and an unknown
                // name throws from valueOf; only shuType may be NULL. Non-zero primary or vip
                // reads as true.
                list.add(LanrotiaWork(
                    number("id"), text("name") ?: "", text("version"), text("shortName") ?: "", text("author") ?: "",
                    Dynasty.valueOf(text("dynasty")!!), text("detailDynasty") ?: "", text("year"), text("articleAuthor"),
                    text("folder") ?: "", text("coverUrl") ?: "", text("urlPrefix") ?: "", FilterKey.valueOf(text("font")!!),
                    text("detailFont") ?: "", WorkType.valueOf(text("type")!!), number("primary") != 0, number("imageCount"),
                    number("singleCount"), text("text"), text("intro"), AuthenticityLevel.valueOf(text("authenticity")!!),
                    number("vip") != 0, text("nameCht"), text("textCht"), text("versionCht"), text("introCht"),
                    text("yearCht"), text("authorCht"), number("ceYear"), text("shuType")?.let { ShuType.valueOf(it) },
                ))
            }
            return list
        } finally {
            // Closing the cursor and releasing the pooled query here means the returned list must
            // not depend on either.
            cursor.close()
            query.release()
        }
    }

    private fun querySingles(sql: String, arg: Any): ArrayList<LanrotiaSingle> {
        val query = RoomSQLiteQuery.acquire(sql, 1)
        // An Int binds as a number, as getSingle does with an id; anything else binds as text,
        // such as a LIKE pattern.
        if (arg is Int) query.bindLong(1, arg.toLong()) else query.bindString(1, arg.toString())
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        try {
            val list = ArrayList<LanrotiaSingle>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(readSingle(cursor))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    private fun readSingle(cursor: Cursor): LanrotiaSingle {
        // NULL text columns become an empty string for the required fields, while the optional
        // ones stay null.
        fun text(column: String): String? = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        fun number(column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))
        val single = LanrotiaSingle()
        single.id = number("id")
        single.index = number("index")
        single.fileName = text("fileName") ?: ""
        single.imageName = text("imageName") ?: ""
        single.path = text("path") ?: ""
        single.chars = text("chars") ?: ""
        single.imageId = number("imageId")
        single.workId = number("workId")
        single.brokenLevel = number("brokenLevel")
        single.repeat = number("repeat") != 0
        single.lian = number("lian") != 0
        single.radical = text("radical")
        single.structure = text("structure")
        single.strokeCount = number("strokeCount")
        single.strokes = text("strokes")
        single.components = text("components")
        single.mainComponents = text("mainComponents")
        single.box = text("box")
        // A NULL font gives no font, but an unknown name makes stringToFont throw
        // IllegalArgumentException from valueOf.
        single.font = stringToFont(text("font"))
        return single
    }

    companion object {
        /** Fonts are stored by their enum name; a null column gives no font. */
        @JvmStatic
        fun stringToFont(value: String?): FilterKey? = value?.let { FilterKey.valueOf(it) }
    }
}
