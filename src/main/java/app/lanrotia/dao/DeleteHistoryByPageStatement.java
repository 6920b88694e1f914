/*
 * Supplies Room with a reusable SQL statement that deletes every HistoryLog row whose page matches
 * one bound argument.
 */
package app.lanrotia.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteHistoryByPageStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "delete from HistoryLog where page = ?";
    }

    public DeleteHistoryByPageStatement(RoomDatabase database) {
        super(database);
    }
}
