/*
 * Provides one shared handle to the jiziHistory.db Room database and loads JiziHistory rows for
 * one character, keeping each result in a process-wide cache keyed by that character. The first
 * request for a character queries the table through the DAO's database, maps each row and stores
 * the list. It then returns a copy sorted with WorkComparator(2). Later requests for that
 * character return the stored list.
 */
package app.lanrotia.dao;

import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.collections.CollectionsKt;
import com.galterel.shufa.App;
import com.galterel.shufa.data.JiziHistoryDatabase;
import com.galterel.shufa.data.JiziHistoryDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class JiziHistoryStore extends DatabaseProvider {
    public static final JiziHistoryStore INSTANCE = new JiziHistoryStore();
    /**
     * Keyed by the boxed char. Each value holds rows in the time-descending order of the query.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    @Override
    public final RoomDatabase createDatabase() {
        // allowMainThreadQueries lets getByType run its blocking query on the main thread without
        // Room rejecting it.
        return (JiziHistoryDatabase) Room.databaseBuilder(App.getContext(), JiziHistoryDatabase.class, "jiziHistory.db").allowMainThreadQueries().build();
    }

    public final List getByType(char c) {
        List list = (List) cache.get(c);
        if (list == null) {
            JiziHistoryDao dao = ((JiziHistoryDatabase) getDatabase()).historyDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from JiziHistory where c = ? order by time desc", 1);
            // The char binds as its UTF-16 code, so 'A' becomes 65. Rows map it back by casting
            // the int column to char.
            query.bindLong(1, c);
            RoomDatabase roomDatabase = (JiziHistoryDatabase_Impl) dao.database;
            // Room throws here if the calling thread is inside a suspending transaction.
            roomDatabase.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
            ArrayList histories;
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                int charIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c");
                int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
                int logIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logId");
                histories = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    histories.add(new JiziHistory(cursor.getLong(idIndex), cursor.getLong(timeIndex), (char) cursor.getInt(charIndex), cursor.isNull(selectedIndex) ? null : cursor.getString(selectedIndex), cursor.getInt(logIdIndex)));
                }
            } finally {
                cursor.close();
                // The cursor is closed and the pooled query released even if mapping throws.
                query.release();
            }
            cache.put(c, histories);
            list = CollectionsKt.sortedWith(histories, new WorkComparator(2));
        }
        return list;
    }
}
