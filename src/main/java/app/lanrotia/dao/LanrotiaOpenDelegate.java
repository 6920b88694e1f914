/*
 * Drives Room's open cycle for the four-table database. RoomOpenHelper calls createAllTables and
 * then onCreate on a fresh file, onValidateSchema to compare each table with its expected columns,
 * dropAllTables on a destructive reset, and onOpen once the file is ready. Each of these lifecycle
 * methods hands its event to the callbacks the held database reports, through notify.
 * onValidateSchema builds the expected description of each table with check and stops at the first
 * table that differs.
 */
package app.lanrotia.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galterel.shufa.data.LanrotiaDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Open delegate of LanrotiaDatabase_Impl in the form of HistoryLogOpenHelperDelegate: creates, drops and validates
 * the tables of the database's entities.
 */
public final class LanrotiaOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * The database whose callback lists and connection this delegate reads and sets; it is the
     * argument of every static call on LanrotiaDatabase_Impl below.
     */
    public final LanrotiaDatabase_Impl database;

    public LanrotiaOpenDelegate(LanrotiaDatabase_Impl database) {
        // Passes schema version 1 to RoomOpenHelper, which compares it with the version stored in
        // the file to decide whether a migration runs.
        super(1);
        this.database = database;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running it on a file that already holds some of the
     * tables does not fail. Names such as index and primary are backquoted because they are SQL
     * keywords. Each NOT NULL here must match a true flag in onValidateSchema, or validation fails
     * on the next open.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanrotiaImage` (`id` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `path` TEXT NOT NULL, `text` TEXT, `index` INTEGER NOT NULL, `workFolder` TEXT NOT NULL, `workId` INTEGER NOT NULL, `singleCount` INTEGER NOT NULL, `textCht` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanrotiaWork` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `version` TEXT, `shortName` TEXT NOT NULL, `author` TEXT NOT NULL, `dynasty` TEXT NOT NULL, `detailDynasty` TEXT NOT NULL, `year` TEXT, `articleAuthor` TEXT, `folder` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `urlPrefix` TEXT NOT NULL, `font` TEXT NOT NULL, `detailFont` TEXT NOT NULL, `type` TEXT NOT NULL, `primary` INTEGER NOT NULL, `imageCount` INTEGER NOT NULL, `singleCount` INTEGER NOT NULL, `text` TEXT, `intro` TEXT, `authenticity` TEXT NOT NULL, `vip` INTEGER NOT NULL, `nameCht` TEXT, `textCht` TEXT, `versionCht` TEXT, `introCht` TEXT, `yearCht` TEXT, `authorCht` TEXT, `ceYear` INTEGER NOT NULL, `shuType` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LanrotiaSingle` (`id` INTEGER NOT NULL, `box` TEXT, `brokenLevel` INTEGER NOT NULL, `components` TEXT, `font` TEXT, `imageId` INTEGER NOT NULL, `index` INTEGER NOT NULL, `lian` INTEGER NOT NULL, `mainComponents` TEXT, `radical` TEXT, `repeat` INTEGER NOT NULL, `strokeCount` INTEGER NOT NULL, `strokes` TEXT, `structure` TEXT, `workId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `imageName` TEXT NOT NULL, `path` TEXT NOT NULL, `chars` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Calligrapher` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameCht` TEXT NOT NULL, `dynasty` TEXT NOT NULL, `detailDynasty` TEXT NOT NULL, `intro` TEXT NOT NULL, `introCht` TEXT NOT NULL, `avatarUrl` TEXT, `az` TEXT NOT NULL, `famous` INTEGER NOT NULL, `birthYear` INTEGER NOT NULL, `deathYear` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, holding the identity hash that Room
        // compares on open to see whether the file matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf82c80862c328259a7fab996efb3ad4')");
    }

    /**
     * Drops only the four entity tables; room_master_table stays, and createAllTables replaces its
     * row when it runs again.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LanrotiaImage`");
        _db.execSQL("DROP TABLE IF EXISTS `LanrotiaWork`");
        _db.execSQL("DROP TABLE IF EXISTS `LanrotiaSingle`");
        _db.execSQL("DROP TABLE IF EXISTS `Calligrapher`");
        // Event 0 makes notify call onDestructiveMigration on each callback, after the tables are
        // gone.
        notify(LanrotiaDatabase_Impl.dropCheckCallbacks(database), 0, _db);
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        // Event 1 reaches each callback's onCreate.
        notify(LanrotiaDatabase_Impl.createCheckCallbacks(database), 1, _db);
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, so the invalidation tracker and the open callbacks that
        // follow work with the database this open just produced.
        LanrotiaDatabase_Impl.setDatabase(database, _db);
        database.internalInitInvalidationTracker(_db);
        notify(LanrotiaDatabase_Impl.openCheckCallbacks(database), 2, _db);
    }

    /**
     * Maps event to a callback method: 0 is onDestructiveMigration, 1 is onCreate and any other
     * value is onOpen. A null list is skipped. Each item is cast to RoomDatabase.Callback, so a
     * list holding anything else throws ClassCastException.
     */
    private static void notify(List callbacks, int event, SupportSQLiteDatabase _db) {
        if (callbacks == null) {
            return;
        }
        for (Object item : callbacks) {
            RoomDatabase.Callback callback = (RoomDatabase.Callback) item;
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
        // Drops the triggers Room uses to keep FTS tables in sync, before a migration changes the
        // schema.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    /**
     * Checks the tables in the order they are created and returns the first mismatch; only when
     * all four match does it report valid with no message. Each column triple is name, SQL type
     * and NOT NULL flag, and the first triple of each table is its key.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        RoomOpenHelper.ValidationResult result;
        result = check(_db, "LanrotiaImage", "com.galterel.shufa.data.LanrotiaImage", "id", "INTEGER", true, "fileName", "TEXT", true, "path", "TEXT", true, "text", "TEXT", false, "index", "INTEGER", true, "workFolder", "TEXT", true, "workId", "INTEGER", true, "singleCount", "INTEGER", true, "textCht", "TEXT", false);
        if (result != null) {
            return result;
        }
        result = check(_db, "LanrotiaWork", "com.galterel.shufa.data.LanrotiaWork", "id", "INTEGER", true, "name", "TEXT", true, "version", "TEXT", false, "shortName", "TEXT", true, "author", "TEXT", true, "dynasty", "TEXT", true, "detailDynasty", "TEXT", true, "year", "TEXT", false, "articleAuthor", "TEXT", false, "folder", "TEXT", true, "coverUrl", "TEXT", true, "urlPrefix", "TEXT", true, "font", "TEXT", true, "detailFont", "TEXT", true, "type", "TEXT", true, "primary", "INTEGER", true, "imageCount", "INTEGER", true, "singleCount", "INTEGER", true, "text", "TEXT", false, "intro", "TEXT", false, "authenticity", "TEXT", true, "vip", "INTEGER", true, "nameCht", "TEXT", false, "textCht", "TEXT", false, "versionCht", "TEXT", false, "introCht", "TEXT", false, "yearCht", "TEXT", false, "authorCht", "TEXT", false, "ceYear", "INTEGER", true, "shuType", "TEXT", false);
        if (result != null) {
            return result;
        }
        result = check(_db, "LanrotiaSingle", "com.galterel.shufa.data.LanrotiaSingle", "id", "INTEGER", true, "box", "TEXT", false, "brokenLevel", "INTEGER", true, "components", "TEXT", false, "font", "TEXT", false, "imageId", "INTEGER", true, "index", "INTEGER", true, "lian", "INTEGER", true, "mainComponents", "TEXT", false, "radical", "TEXT", false, "repeat", "INTEGER", true, "strokeCount", "INTEGER", true, "strokes", "TEXT", false, "structure", "TEXT", false, "workId", "INTEGER", true, "fileName", "TEXT", true, "imageName", "TEXT", true, "path", "TEXT", true, "chars", "TEXT", true);
        if (result != null) {
            return result;
        }
        result = check(_db, "Calligrapher", "com.galterel.shufa.data.Calligrapher", "id", "INTEGER", true, "name", "TEXT", true, "nameCht", "TEXT", true, "dynasty", "TEXT", true, "detailDynasty", "TEXT", true, "intro", "TEXT", true, "introCht", "TEXT", true, "avatarUrl", "TEXT", false, "az", "TEXT", true, "famous", "INTEGER", true, "birthYear", "INTEGER", true, "deathYear", "INTEGER", true);
        if (result != null) {
            return result;
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /** Compares the expected columns of one table with the table found in the file. */
    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase _db, String table, String entity, Object... columns) {
        // Columns come in triples, so the map is sized for one entry per column; for example, the
        // nine triples of LanrotiaImage are 27 values and give capacity 9.
        HashMap map = new HashMap(columns.length / 3);
        for (int i = 0; i < columns.length; i += 3) {
            String name = (String) columns[i];
            // A NOT NULL column is marked by the flag, and only id is a key column.
            map.put(name, new TableInfo.Column(name, (String) columns[i + 1], (Boolean) columns[i + 2], name.equals(columns[0]) ? 1 : 0, null, 1));
        }
        // The expected table is built with empty foreign-key and index sets, since the create
        // statements define none.
        TableInfo tableInfo = new TableInfo(table, map, new HashSet(0), new HashSet(0));
        // Reads the live table's description from the file, for comparison with the expected one.
        TableInfo tableInfoRead = TableInfo.read(_db, table);
        if (!tableInfo.equals(tableInfoRead)) {
            // The message names the table and entity class and prints both descriptions. For
            // example, it starts with LanrotiaWork(com.galterel.shufa.data.LanrotiaWork). and is
            // followed by the Expected and Found blocks.
            return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        // Null means this table matches and lets onValidateSchema go on to the next table.
        return null;
    }
}
