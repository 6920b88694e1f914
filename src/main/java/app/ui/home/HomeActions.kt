/*
 * Handles two home-screen actions. One mirrors the drawer's open state into HomeViewModel. The
 * other deletes the dictionary history rows from the Room database, then clears the matching
 * in-memory list.
 */
package app.ui.home

import androidx.compose.material3.DrawerValue
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

import app.lanrotia.dao.DeleteHistoryByPageStatement
import app.lanrotia.dao.HistoryLogManager

import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.ui.home.HistoryEntry
import com.galterel.shufa.ui.home.HomeViewModel

class HomeActions(
    private val viewModel: HomeViewModel
) {
    fun onDrawerChange(value: DrawerValue): Boolean {
        // Always returns true after recording whether the new value is Open.
        viewModel.isDrawerOpen.value = value == DrawerValue.Open
        return true
    }

    fun onClearDictHistory(entry: HistoryEntry) {
        val repository = HistoryLogManager
        val source = HistorySource.Dict
        val key = source.toString()
        val db: RoomDatabase = repository.database
        // Throws if called from inside a suspending Room transaction.
        db.assertNotSuspendingTransaction()
        val deleteStatement: SharedSQLiteStatement = DeleteHistoryByPageStatement(db)
        val statement: SupportSQLiteStatement = deleteStatement.acquire()
        statement.bindString(1, key)
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            // Runs even when the delete throws; without the successful mark the transaction rolls
            // back, and the statement is handed back for reuse.
            db.endTransaction()
            deleteStatement.release(statement)
        }
        // Reached only when the delete did not throw, so the list and the table stay in step.
        repository.getLogsState(source).value = emptyList()
    }
}
