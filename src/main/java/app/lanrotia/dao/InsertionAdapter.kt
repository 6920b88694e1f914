/*
 * Turns CollectionItem or HistoryLog entities into Room insert parameters, picking table and
 * entity type by kind: 0 for CollectionItem, any other value for HistoryLog. Room's
 * EntityInsertionAdapter prepares the SQL from createQuery and calls bind once per entity. The
 * owner supplies enum-to-text conversion, a Dispatcher for kind 0 and a HistoryLogDao otherwise,
 * so owner and kind must match or the casts fail.
 */
package app.lanrotia.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.download.DateFormats
import com.galterel.shufa.data.CollectionItem
import com.galterel.shufa.data.HistoryLog
import java.text.SimpleDateFormat

class InsertionAdapter(val owner: Any, database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any>(database) {
    override fun createQuery(): String = when (kind) {
        // nullif binds an id of 0 as NULL, leaving the key for the database to assign; id 7 stays
        // 7. A clashing CollectionItem id aborts the insert, while HistoryLog replaces the old
        // row.
        0 -> "INSERT OR ABORT INTO `CollectionItem` (`id`,`type`,`time`,`title`,`subTitle`,`collectionId`,`description`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `HistoryLog` (`id`,`text`,`time`,`page`,`extra`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    /**
     * Parameter positions follow the column list of the matching query.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val collectionItem = entity as CollectionItem
                statement.bindLong(1, collectionItem.id.toLong())
                if (collectionItem.type == null) {
                    statement.bindNull(2)
                } else {
                    // type is non-null here, so typeToString yields "Lanrotia" or "Single" or
                    // throws for other constants.
                    statement.bindString(2, Dispatcher.typeToString(owner as Dispatcher, collectionItem.type)!!)
                }
                Dispatcher.getConverter(owner as Dispatcher)
                // time is stored as text in the shared date format, not as a number.
                statement.bindString(3, (DateFormats.dateFormat.value as SimpleDateFormat).format(collectionItem.time))
                if (collectionItem.title == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, collectionItem.title)
                }
                if (collectionItem.subTitle == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, collectionItem.subTitle)
                }
                statement.bindLong(6, collectionItem.collectionId.toLong())
                if (collectionItem.description == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, collectionItem.description)
                }
                if (collectionItem.imageUrl == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, collectionItem.imageUrl)
                }
            }

            else -> {
                // Any kind but 0 lands here, needing a HistoryLog entity and a HistoryLogDao
                // owner.
                val historyLog = entity as HistoryLog
                statement.bindLong(1, historyLog.id.toLong())
                if (historyLog.text == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, historyLog.text)
                }
                (owner as HistoryLogDao).getConverter()
                statement.bindString(3, (DateFormats.dateFormat.value as SimpleDateFormat).format(historyLog.time))
                if (historyLog.page == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, HistoryLogDao.sourceToString(owner, historyLog.page))
                }
                if (historyLog.extra == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, historyLog.extra!!)
                }
            }
        }
    }
}
