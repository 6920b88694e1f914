/*
 * Reads and deletes rows of the SearchHistory table through the given Room database. getAll maps
 * every cursor row into a SearchHistory, and delete runs the deletion adapter inside a
 * transaction.
 */
package app.lanrotia.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.galterel.shufa.data.SearchHistory

/** The DAO of the SearchHistory table; AppDatabase_Impl builds it with the database. */
class SearchHistoryDao(@JvmField val database: RoomDatabase) {
    private val deletionAdapter = EntityDeleteUpdateAdapter(database, 4)

    fun getAll(): List<SearchHistory> {
        val query = RoomSQLiteQuery.acquire("select * from SearchHistory", 0)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query, null)
        try {
            // A NULL cell becomes null. Columns are looked up by name, so a column the table lacks
            // throws.
            fun text(column: String): String? = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            val list = ArrayList<SearchHistory>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(SearchHistory(cursor.getInt(cursor.getColumnIndexOrThrow("ID")), text("Time"), text("Device"), text("User"), text("SearchLine"), text("OsVersion"), text("AppVersion")))
            }
            return list
        } finally {
            // The cursor is closed and the query released even when a row fails to map.
            cursor.close()
            query.release()
        }
    }

    fun delete(history: SearchHistory) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            deletionAdapter.handle(history)
            // Marked successful only after the delete returns, so an exception makes
            // endTransaction roll it back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
