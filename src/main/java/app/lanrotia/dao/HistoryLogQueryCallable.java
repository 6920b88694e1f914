/*
 * Runs a prepared Room query on the HistoryLog table when called and turns each result row into a
 * HistoryLog, returning them as an ArrayList in cursor order. The query is bound elsewhere and
 * kept for the callable's whole lifetime. call closes only its cursor, so the same query can run
 * again, and the query is released only when the object is finalized. The kind value picks a
 * branch, but both branches read the same five columns and build rows the same way.
 */
package app.lanrotia.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.galterel.shufa.data.HistoryLog;
import com.galterel.shufa.data.HistoryLogDatabase_Impl;
import com.galterel.shufa.data.HistorySource;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class HistoryLogQueryCallable implements Callable {
    /**
     * Selects the branch in call and finalize: 0 takes the first branch, and any other value takes
     * the second.
     */
    public final int kind;
    public final HistoryLogDao dao;
    public final RoomSQLiteQuery query;

    public HistoryLogQueryCallable(HistoryLogDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // false skips copying the cursor into memory, and null passes no cancellation
                // signal.
                Cursor cursorQuery = DBUtil.query((HistoryLogDatabase_Impl) this.dao.database, this.query, false, null);
                try {
                    // Column indexes are looked up by name once, so a result set missing any of
                    // the five columns throws before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "text");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "time");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "page");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "extra");
                    // The list is presized to the row count. An empty result gives an empty list,
                    // not null.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        int i2 = cursorQuery.getInt(columnIndexOrThrow);
                        String string = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        String string2 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        // Calling getClass throws a NullPointerException if the DAO returns no
                        // parser, even though parseDate is then called statically.
                        this.dao.dateParser().getClass();
                        // page is read without a null check because the schema declares it NOT
                        // NULL. A null text or time value is passed through as null.
                        arrayList.add(new HistoryLog(i2, string, DateParser.parseDate(string2), HistoryLogDao.toSource(cursorQuery.getString(columnIndexOrThrow4)), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5)));
                    }
                    return arrayList;
                } finally {
                    // The cursor closes even when mapping throws. The query itself stays open for
                    // later calls.
                    cursorQuery.close();
                }
            default:
                Cursor cursorQuery2 = DBUtil.query((HistoryLogDatabase_Impl) this.dao.database, this.query, false, null);
                try {
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "text");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "time");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "page");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery2, "extra");
                    ArrayList arrayList2 = new ArrayList(cursorQuery2.getCount());
                    while (cursorQuery2.moveToNext()) {
                        int i4 = cursorQuery2.getInt(columnIndexOrThrow6);
                        String string3 = cursorQuery2.isNull(columnIndexOrThrow7) ? null : cursorQuery2.getString(columnIndexOrThrow7);
                        String string4 = cursorQuery2.isNull(columnIndexOrThrow8) ? null : cursorQuery2.getString(columnIndexOrThrow8);
                        this.dao.dateParser().getClass();
                        arrayList2.add(new HistoryLog(i4, string3, DateParser.parseDate(string4), HistoryLogDao.toSource(cursorQuery2.getString(columnIndexOrThrow9)), cursorQuery2.isNull(columnIndexOrThrow10) ? null : cursorQuery2.getString(columnIndexOrThrow10)));
                    }
                    return arrayList2;
                } finally {
                    cursorQuery2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                // Releasing the query returns it to Room's shared query pool; call never does
                // this.
                this.query.release();
                break;
            default:
                this.query.release();
                break;
        }
    }
}
