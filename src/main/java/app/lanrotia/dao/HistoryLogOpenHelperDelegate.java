/*
 * Tells Room's open helper how to create, drop, open and check the HistoryLog schema for the
 * database object it was given. Creating the schema writes the HistoryLog table, plus Room's
 * master table with its identity hash. A destructive migration drops the table. After create, drop
 * and open, the delegate notifies the registered RoomDatabase callbacks in list order.
 * onValidateSchema compares the table found in the file with the expected layout and reports any
 * mismatch as a failed result instead of throwing.
 */
package app.lanrotia.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galterel.shufa.data.HistoryLogDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class HistoryLogOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Shared database object: onOpen attaches the opened handle to it, and the callback lists are
     * read from it.
     */
    public final HistoryLogDatabase_Impl database;

    public HistoryLogOpenHelperDelegate(HistoryLogDatabase_Impl database) {
        // Room compares this schema version, 2, with the version stored in the database file.
        super(2);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // extra is the only nullable column. AUTOINCREMENT on id means SQLite never reuses the id
        // of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `time` TEXT NOT NULL, `page` TEXT NOT NULL, `extra` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this identity hash on open to detect a file whose schema differs from what
        // this code expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c576e0eac543aab3639cafa78aff03f')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        List list;
        _db.execSQL("DROP TABLE IF EXISTS `HistoryLog`");
        HistoryLogDatabase_Impl historyLogDatabase_Impl = this.database;
        // Callbacks are notified only when this list is non-null. The count and each callback are
        // fetched from the database object again at every step.
        list = HistoryLogDatabase_Impl.dropCheckCallbacks(historyLogDatabase_Impl);
        if (list != null) {
            List list2 = HistoryLogDatabase_Impl.dropSizeCallbacks(historyLogDatabase_Impl);
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                List list3 = HistoryLogDatabase_Impl.dropItemCallbacks(historyLogDatabase_Impl);
                ((RoomDatabase.Callback) list3.get(i)).onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        List list;
        HistoryLogDatabase_Impl historyLogDatabase_Impl = this.database;
        list = HistoryLogDatabase_Impl.createCheckCallbacks(historyLogDatabase_Impl);
        if (list != null) {
            List list2 = HistoryLogDatabase_Impl.createSizeCallbacks(historyLogDatabase_Impl);
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                List list3 = HistoryLogDatabase_Impl.createItemCallbacks(historyLogDatabase_Impl);
                ((RoomDatabase.Callback) list3.get(i)).onCreate(_db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        List list;
        HistoryLogDatabase_Impl historyLogDatabase_Impl = this.database;
        // The handle is attached and invalidation tracking starts before any open callback runs,
        // so callbacks can already query through the database object.
        HistoryLogDatabase_Impl.setDatabase(historyLogDatabase_Impl, _db);
        historyLogDatabase_Impl.internalInitInvalidationTracker(_db);
        list = HistoryLogDatabase_Impl.openCheckCallbacks(historyLogDatabase_Impl);
        if (list != null) {
            List list2 = HistoryLogDatabase_Impl.openSizeCallbacks(historyLogDatabase_Impl);
            int size = list2.size();
            for (int i = 0; i < size; i++) {
                List list3 = HistoryLogDatabase_Impl.openItemCallbacks(historyLogDatabase_Impl);
                ((RoomDatabase.Callback) list3.get(i)).onOpen(_db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers before migration steps run; the HistoryLog schema
        // itself declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout, for example: id is INTEGER, not null, at primary key position 1. Only
        // extra has notNull set to false, and every other column has key position 0.
        HashMap hashMap = new HashMap(5);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        hashMap.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        hashMap.put("page", new TableInfo.Column("page", "TEXT", true, 0, null, 1));
        hashMap.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        // The two empty sets mean that no foreign keys and no indices are expected on the table.
        TableInfo tableInfo = new TableInfo("HistoryLog", hashMap, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead = TableInfo.read(_db, "HistoryLog");
        if (!tableInfo.equals(tableInfoRead)) {
            // The failed result carries both the expected and the found layout in its message, so
            // it shows which column differs.
            return new RoomOpenHelper.ValidationResult(false, "HistoryLog(com.galterel.shufa.data.HistoryLog).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
