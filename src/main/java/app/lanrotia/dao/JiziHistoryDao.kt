/*
 * Writes JiziHistory rows to jiziHistory.db. Inserts go through a Room insertion adapter that
 * binds each entity field in column order; updates and deletes go through two
 * EntityDeleteUpdateAdapter instances. Every write runs in its own transaction via inTransaction.
 */
package app.lanrotia.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The DAO of jiziHistory.db; JiziHistoryDatabase_Impl builds it with the database. Reads go through
 * JiziHistoryStore.getByType, writes through the adapters here.
 */
class JiziHistoryDao(@JvmField val database: RoomDatabase) {
    private val insertionAdapter = object : EntityInsertionAdapter<JiziHistory>(database) {
        // An id of 0 is written as NULL through nullif, so a new row gets its id from the
        // database; INSERT OR ABORT makes a conflicting row fail the statement.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `JiziHistory` (`id`,`time`,`c`,`selected`,`logId`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: JiziHistory) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.time)
            statement.bindLong(3, entity.c.code.toLong())
            statement.bindString(4, entity.selected)
            statement.bindLong(5, entity.logId.toLong())
        }
    }
    private val deletionAdapter = EntityDeleteUpdateAdapter(database, 2)
    private val updateAdapter = EntityDeleteUpdateAdapter(database, 3)

    fun insert(history: JiziHistory): Long = inTransaction { insertionAdapter.insertAndReturnId(history) }

    fun update(history: JiziHistory) {
        inTransaction { updateAdapter.handle(history) }
    }

    fun delete(history: JiziHistory) {
        inTransaction { deletionAdapter.handle(history) }
    }

    /**
     * Marked successful only after block returns; if it throws, endTransaction still runs and the
     * write is rolled back.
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
}
