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
     * Holds query results keyed by the boxed character passed to getByType.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    @Override
    public final RoomDatabase createDatabase() {
        // Main-thread queries are allowed because getByType reads synchronously on the caller's
        // thread.
        return (JiziHistoryDatabase) Room.databaseBuilder(App.getContext(), JiziHistoryDatabase.class, "jiziHistory.db").allowMainThreadQueries().build();
    }

    public final List getByType(char c) {
        List list = (List) cache.get(c);
        if (list == null) {
            JiziHistoryDao jiziHistoryDaoJiziHistoryDao = ((JiziHistoryDatabase) getDatabase()).historyDao();
            RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("select * from JiziHistory where c = ? order by time desc", 1);
            // The char is bound as its numeric code to match the integer column c.
            roomSQLiteQueryAcquire.bindLong(1, c);
            RoomDatabase roomDatabase = (JiziHistoryDatabase_Impl) jiziHistoryDaoJiziHistoryDao.database;
            // Room throws here if this runs inside a suspending transaction.
            roomDatabase.assertNotSuspendingTransaction();
            Cursor cursorQuery = DBUtil.query(roomDatabase, roomSQLiteQueryAcquire, false, null);
            ArrayList arrayList2;
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "c");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "selected");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "logId");
                arrayList2 = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    // c is read back as an int and narrowed to char. selected becomes null when
                    // the column is null.
                    arrayList2.add(new JiziHistory(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), (char) cursorQuery.getInt(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.getInt(columnIndexOrThrow5)));
                }
            } finally {
                // The cursor is closed and the query returned to Room's pool even when mapping
                // throws.
                cursorQuery.close();
                roomSQLiteQueryAcquire.release();
            }
            // The list goes into the cache in query order, newest time first, before the sort
            // below.
            cache.put(c, arrayList2);
            list = CollectionsKt.sortedWith(arrayList2, new WorkComparator(2));
        }
        return list;
    }
}
