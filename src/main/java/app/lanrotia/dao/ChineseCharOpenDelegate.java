/*
 * Opens chinese.db for Room. It creates the one ChineseChar table with Room's master table, and it
 * runs the database's registered callbacks on create, open and destructive migration. On open it
 * also checks the ChineseChar table found in the file against the columns the entity expects. Each
 * lifecycle hook passes its event code to notify, which chooses the callback method. Schema checks
 * go through check, which builds the expected TableInfo from flat name, type and not-null triples.
 */
package app.lanrotia.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galterel.shufa.data.ChineseCharRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Open delegate of ChineseCharRoomDatabase_Impl in the form of HistoryLogOpenHelperDelegate: creates, drops and validates
 * the tables of the database's entities.
 */
public final class ChineseCharOpenDelegate extends RoomOpenHelper.Delegate {
    public final ChineseCharRoomDatabase_Impl database;

    public ChineseCharOpenDelegate(ChineseCharRoomDatabase_Impl database) {
        // Schema version 1; Room compares it with the version stored in the file to decide whether
        // it must migrate.
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match the triples in onValidateSchema,
        // or validation fails on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChineseChar` (`id` INTEGER NOT NULL, `character` TEXT NOT NULL, `structure` TEXT NOT NULL, `radical` TEXT, `strokes` TEXT, `strokeCount` INTEGER NOT NULL, `components` TEXT, `examples` TEXT, `monogram` INTEGER NOT NULL, `unicode` TEXT, `lastUpdate` TEXT, `checked` INTEGER NOT NULL, `mainComponents` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row keyed 42 holds the schema's identity hash, which Room reads back on open to
        // detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '558492e9f30a1393b01939d0d6db7eb2')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ChineseChar`");
        // Event 0 tells each callback that the tables were dropped by a destructive migration.
        notify(ChineseCharRoomDatabase_Impl.dropCheckCallbacks(database), 0, _db);
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        notify(ChineseCharRoomDatabase_Impl.createCheckCallbacks(database), 1, _db);
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is set before the invalidation tracker is initialised, and both
        // happen before the open callbacks, so callbacks see a fully set-up database.
        ChineseCharRoomDatabase_Impl.setDatabase(database, _db);
        database.internalInitInvalidationTracker(_db);
        notify(ChineseCharRoomDatabase_Impl.openCheckCallbacks(database), 2, _db);
    }

    private static void notify(List callbacks, int event, SupportSQLiteDatabase _db) {
        // A database with no registered callbacks simply skips notification.
        if (callbacks == null) {
            return;
        }
        for (Object item : callbacks) {
            RoomDatabase.Callback callback = (RoomDatabase.Callback) item;
            // Codes 0 and 1 map to destructive migration and create; any other value, as used by
            // onOpen with 2, calls onOpen.
            if (event == 0) {
                callback.onDestructiveMigration(_db);
            } else if (event == 1) {
                callback.onCreate(_db);
            } else {
                callback.onOpen(_db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Any FTS sync triggers are removed before a migration changes the tables.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        RoomOpenHelper.ValidationResult result;
        // check returns null when the table matches, so only a mismatch stops here with its
        // failure result.
        result = check(_db, "ChineseChar", "com.galterel.shufa.data.ChineseChar", "id", "INTEGER", true, "character", "TEXT", true, "structure", "TEXT", true, "radical", "TEXT", false, "strokes", "TEXT", false, "strokeCount", "INTEGER", true, "components", "TEXT", false, "examples", "TEXT", false, "monogram", "INTEGER", true, "unicode", "TEXT", false, "lastUpdate", "TEXT", false, "checked", "INTEGER", true, "mainComponents", "TEXT", false);
        if (result != null) {
            return result;
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /** Compares the expected columns of one table with the table found in the file. */
    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase _db, String table, String entity, Object... columns) {
        // Values come in triples of name, type and not-null flag; the 13 ChineseChar columns give
        // 39 values and 13 map entries.
        HashMap map = new HashMap(columns.length / 3);
        for (int i = 0; i < columns.length; i += 3) {
            String name = (String) columns[i];
            // A NOT NULL column is marked by the flag, and only id is a key column.
            map.put(name, new TableInfo.Column(name, (String) columns[i + 1], (Boolean) columns[i + 2], name.equals(columns[0]) ? 1 : 0, null, 1));
        }
        // The expected table has no foreign keys or indices, so it is compared with what
        // TableInfo.read finds in the file.
        TableInfo tableInfo = new TableInfo(table, map, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead = TableInfo.read(_db, table);
        // On mismatch the message lists both the expected and the found table, for the failing
        // open.
        if (!tableInfo.equals(tableInfoRead)) {
            return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        return null;
    }
}
