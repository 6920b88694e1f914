/*
 * Binds CollectionItem or HistoryLog entities into Room UPDATE statements, chosen by kind: 0 for
 * CollectionItem, any other value for HistoryLog. The values are bound as in InsertionAdapter,
 * with one extra last parameter that repeats the id for the WHERE clause, so the row is found and
 * rewritten by its own id. The owner must be a Dispatcher for kind 0 and a HistoryLogDao
 * otherwise.
 */
package app.lanrotia.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.download.DateFormats
import com.galterel.shufa.data.CollectionItem
import com.galterel.shufa.data.HistoryLog
import java.text.SimpleDateFormat

class UpdateAdapter(val owner: Any, database: RoomDatabase, val kind: Int) : EntityDeletionOrUpdateAdapter<Any>(database) {
    override fun createQuery(): String = when (kind) {
        // Both branches set id to the same id they match on, so the key never changes; a
        // constraint failure aborts the statement. Example: an item with id 12 binds 12 at
        // positions 1 and 9.
        0 -> "UPDATE OR ABORT `CollectionItem` SET `id` = ?,`type` = ?,`time` = ?,`title` = ?,`subTitle` = ?,`collectionId` = ?,`description` = ?,`imageUrl` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `HistoryLog` SET `id` = ?,`text` = ?,`time` = ?,`page` = ?,`extra` = ? WHERE `id` = ?"
    }

    /**
     * An entity whose id has no row updates nothing and raises no error.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val collectionItem = entity as CollectionItem
                statement.bindLong(1, collectionItem.id.toLong())
                if (collectionItem.type == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, Dispatcher.typeToString(owner as Dispatcher, collectionItem.type)!!)
                }
                Dispatcher.getConverter(owner as Dispatcher)
                // time is written as text in the shared date format, matching the insert.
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
                // Position 9 is the WHERE id; an id of 0 is bound as 0 here, unlike the insert's
                // nullif.
                statement.bindLong(9, collectionItem.id.toLong())
            }

            else -> {
                // Any kind but 0 lands here; owner must be a HistoryLogDao for the converter and
                // page text.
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
                statement.bindLong(6, historyLog.id.toLong())
            }
        }
    }
}
