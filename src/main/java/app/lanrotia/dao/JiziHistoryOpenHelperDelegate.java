/*
 * Tells Room's open helper how to create, drop, open and check the single-table JiziHistory schema
 * at version 1. Creating the schema writes the JiziHistory table, plus Room's master table with
 * its identity hash. A destructive migration drops the table. After create, drop and open, the
 * delegate notifies each registered RoomDatabase callback in list order. onValidateSchema builds
 * the expected layout and compares it with the table found in the file, returning a failed result
 * that holds both layouts rather than throwing.
 */
package app.lanrotia.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galterel.shufa.data.JiziHistoryDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class JiziHistoryOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Shared database object: onOpen attaches the opened handle and starts invalidation tracking
     * on it, and the callback lists are read from it.
     */
    public final JiziHistoryDatabase_Impl database;

    public JiziHistoryOpenHelperDelegate(JiziHistoryDatabase_Impl database) {
        // Room compares this schema version with the version stored in the database file.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // All five columns are NOT NULL, and time and c are stored as integers. AUTOINCREMENT on
        // id means a deleted row's id is never reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JiziHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `c` INTEGER NOT NULL, `selected` TEXT NOT NULL, `logId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this identity hash on open to catch a file whose schema differs from the one
        // this code expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97663d025fa4dc9875e7bdb4b9af29a0')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        List list;
        _db.execSQL("DROP TABLE IF EXISTS `JiziHistory`");
        JiziHistoryDatabase_Impl jiziHistoryDatabase_Impl = this.database;
        // Only a non-null list triggers notification. The count and each callback are looked up
        // again from the database object at every step.
        list = JiziHistoryDatabase_Impl.dropCallbacks(jiziHistoryDatabase_Impl);
        if (list != null) {
            List list2 = JiziHistoryDatabase_Impl.dropCallbacksToCount(jiziHistoryDatabase_Impl);
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                List list3 = JiziHistoryDatabase_Impl.dropCallbacksToNotify(jiziHistoryDatabase_Impl);
                ((RoomDatabase.Callback) list3.get(i)).onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        List list;
        JiziHistoryDatabase_Impl jiziHistoryDatabase_Impl = this.database;
        list = JiziHistoryDatabase_Impl.createCallbacks(jiziHistoryDatabase_Impl);
        if (list != null) {
            List list2 = JiziHistoryDatabase_Impl.createCallbacksToCount(jiziHistoryDatabase_Impl);
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                List list3 = JiziHistoryDatabase_Impl.createCallbacksToNotify(jiziHistoryDatabase_Impl);
                ((RoomDatabase.Callback) list3.get(i)).onCreate(_db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        List list;
        JiziHistoryDatabase_Impl jiziHistoryDatabase_Impl = this.database;
        // The handle is attached and invalidation tracking starts before any open callback runs,
        // so callbacks can already query through the database object.
        JiziHistoryDatabase_Impl.setDatabase(jiziHistoryDatabase_Impl, _db);
        jiziHistoryDatabase_Impl.internalInitInvalidationTracker(_db);
        list = JiziHistoryDatabase_Impl.openCallbacks(jiziHistoryDatabase_Impl);
        if (list != null) {
            List list2 = JiziHistoryDatabase_Impl.openCallbacksToCount(jiziHistoryDatabase_Impl);
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                List list3 = JiziHistoryDatabase_Impl.openCallbacksToNotify(jiziHistoryDatabase_Impl);
                ((RoomDatabase.Callback) list3.get(i)).onOpen(_db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's full-text sync triggers before any migration step; JiziHistory declares no
        // FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        HashMap hashMap = new HashMap(5);
        // Every column is expected to be notNull. Only id has primary key position 1; the others
        // have 0.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        hashMap.put("c", new TableInfo.Column("c", "INTEGER", true, 0, null, 1));
        hashMap.put("selected", new TableInfo.Column("selected", "TEXT", true, 0, null, 1));
        hashMap.put("logId", new TableInfo.Column("logId", "INTEGER", true, 0, null, 1));
        // The empty sets mean that no foreign keys and no indices are expected on the table.
        TableInfo tableInfo = new TableInfo("JiziHistory", hashMap, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead = TableInfo.read(_db, "JiziHistory");
        if (!tableInfo.equals(tableInfoRead)) {
            // The message holds both layouts, so a mismatch shows which column changed.
            return new RoomOpenHelper.ValidationResult(false, "JiziHistory(com.galterel.shufa.data.JiziHistory).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
