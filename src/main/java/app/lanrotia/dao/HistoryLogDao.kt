/*
 * Hand-written Room data-access object for HistoryLog rows. Inserts, updates and deletes each run
 * inside one database transaction through their adapter. Reads run the same page-filtered,
 * newest-first query, either once as a blocking call or as LiveData that re-runs when the
 * HistoryLog table changes. The DateParser type converter is looked up from the database on first
 * use and then kept.
 */
package app.lanrotia.dao

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.data.HistorySource

/**
 * The DAO of history.db, implemented in place: HistoryLogDatabase_Impl builds it with the database,
 * the adapters and HistoryLogQueryCallable reach its members.
 */
@Dao
public open class HistoryLogDao(@JvmField val database: RoomDatabase) {
    val db: RoomDatabase
        get() = database

    private val insertionAdapter = InsertionAdapter(this, database, 1)
    private val updateAdapter = UpdateAdapter(this, database, 1)
    private val deletionAdapter = EntityDeleteUpdateAdapter(database, 1)
    /**
     * Null until getConverter first runs.
     */
    private var converter: DateParser? = null

    /**
     * Returns the new row id given by the insertion adapter.
     */
    @Insert
    fun insert(log: HistoryLog): Long = inTransaction { insertionAdapter.insertAndReturnId(log) }

    @Update
    fun update(log: HistoryLog) {
        inTransaction { updateAdapter.handle(log) }
    }

    /**
     * The false argument tells Room's invalidation tracker not to run the query inside a
     * transaction; the LiveData re-queries whenever HistoryLog is invalidated.
     */
    @Query("select * from HistoryLog where page = :page order by time desc")
    @Suppress("UNCHECKED_CAST")
    fun getLogsLive(page: String): LiveData<List<HistoryLog>> = database.invalidationTracker
        .createLiveData(arrayOf("HistoryLog"), false, HistoryLogQueryCallable(this, query(page), 0)) as LiveData<List<HistoryLog>>

    @Query("select * from HistoryLog where page = :page order by time desc")
    @Suppress("UNCHECKED_CAST")
    fun getLogs(page: String): List<HistoryLog> {
        // Room's check that this blocking read is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        return HistoryLogQueryCallable(this, query(page), 1).call() as List<HistoryLog>
    }

    @Delete
    fun delete(log: HistoryLog) {
        inTransaction { deletionAdapter.handle(log) }
    }

    /**
     * Takes a pooled statement with one argument slot; bind indexes start at 1, so the page fills
     * the single "?".
     */
    private fun query(page: String): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire("select * from HistoryLog where page = ? order by time desc", 1)
        query.bindString(1, page)
        return query
    }

    /**
     * setTransactionSuccessful is reached only if block returns normally; if block throws,
     * endTransaction in finally rolls the work back and the exception propagates.
     */
    private fun <T> inTransaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val result = block()
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    /** The database's DateParser, fetched once. */
    @Synchronized
    fun getConverter(): DateParser {
        // @Synchronized makes concurrent first callers share a single lookup.
        if (converter == null) {
            converter = database.getTypeConverter(DateParser::class.java)
        }
        // Throws if the database has no DateParser registered.
        return converter!!
    }

    fun dateParser(): DateParser = getConverter()

    companion object {
        /** Pages are stored by their enum name. */
        @JvmStatic
        fun sourceToString(owner: Any, page: HistorySource): String = page.name

        // valueOf throws IllegalArgumentException for a string that is not a HistorySource name.
        @JvmStatic
        fun toSource(value: String): HistorySource = HistorySource.valueOf(value)
    }
}
