/*
 * Room open-helper delegate for schema version 1 of the database behind
 * CollectionRoomDatabase_Impl, whose only table is CollectionItem. It creates and drops that
 * table, writes the identity hash row, and forwards create, open and destructive-migration events
 * to the callback lists reached through the database's static accessors. On validation it checks
 * that the table on disk matches the expected columns exactly.
 */
package app.lanrotia.dao;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galterel.shufa.data.CollectionRoomDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class CollectionOpenCallback extends RoomOpenHelper.Delegate {
  public final CollectionRoomDatabase_Impl database;

  public CollectionOpenCallback(CollectionRoomDatabase_Impl database) {
    // The 1 passed up is the schema version this delegate describes.
    super(1);
    this.database = database;
  }

  @Override
  public final void createAllTables(SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `CollectionItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `time` TEXT, `title` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `collectionId` INTEGER NOT NULL, `description` TEXT, `imageUrl` TEXT)");
    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on id 42 keeps a single identity row, so running creation again overwrites
    // it instead of failing on the primary key.
    database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b30e5e1a4caf9e9fa8fd952d6591da8b')");
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase database) {
    database.execSQL("DROP TABLE IF EXISTS `CollectionItem`");
    CollectionRoomDatabase_Impl db = this.database;
    if (CollectionRoomDatabase_Impl.dropCheckCallbacks(db) != null) {
      // The list size is read once before the loop; each callback then gets onDestructiveMigration
      // after the table is already gone.
      int length = CollectionRoomDatabase_Impl.dropSizeCallbacks(db).size();
      int i = 0;
      while (i < length) {
        CollectionRoomDatabase_Impl.dropItemCallbacks(db).get(i).onDestructiveMigration(database);
        i++;
      }
    }
  }

  @Override
  public final void onCreate(SupportSQLiteDatabase database) {
    CollectionRoomDatabase_Impl db = this.database;
    if (CollectionRoomDatabase_Impl.createCheckCallbacks(db) != null) {
      int length = CollectionRoomDatabase_Impl.createSizeCallbacks(db).size();
      int i = 0;
      while (i < length) {
        CollectionRoomDatabase_Impl.createItemCallbacks(db).get(i).onCreate(database);
        i++;
      }
    }
  }

  @Override
  public final void onOpen(SupportSQLiteDatabase database) {
    CollectionRoomDatabase_Impl db = this.database;
    // The open database is handed to the Room database and its invalidation tracker is set up
    // before any open callback runs, so those callbacks see a ready database.
    CollectionRoomDatabase_Impl.setDatabase(db, database);
    db.internalInitInvalidationTracker(database);
    if (CollectionRoomDatabase_Impl.openCheckCallbacks(db) != null) {
      int length = CollectionRoomDatabase_Impl.openSizeCallbacks(db).size();
      int i = 0;
      while (i < length) {
        CollectionRoomDatabase_Impl.openItemCallbacks(db).get(i).onOpen(database);
        i++;
      }
    }
  }

  @Override
  public final void onPostMigrate(SupportSQLiteDatabase database) {}

  @Override
  public final void onPreMigrate(SupportSQLiteDatabase database) {
    DBUtil.dropFtsSyncTriggers(database);
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
    HashMap map = new HashMap(8);
    // Arguments are name, SQL type, not-null flag, primary-key position, default value and origin
    // flag; only id has position 1 and all others 0, matching the PRIMARY KEY in createAllTables.
    TableInfo.Column column = new TableInfo.Column("id", "INTEGER", true, 1, null, 1);
    map.put("id", column);
    TableInfo.Column column2 = new TableInfo.Column("type", "TEXT", true, 0, null, 1);
    map.put("type", column2);
    TableInfo.Column column3 = new TableInfo.Column("time", "TEXT", false, 0, null, 1);
    map.put("time", column3);
    TableInfo.Column column4 = new TableInfo.Column("title", "TEXT", true, 0, null, 1);
    map.put("title", column4);
    TableInfo.Column column5 = new TableInfo.Column("subTitle", "TEXT", true, 0, null, 1);
    map.put("subTitle", column5);
    TableInfo.Column column6 = new TableInfo.Column("collectionId", "INTEGER", true, 0, null, 1);
    map.put("collectionId", column6);
    TableInfo.Column column7 = new TableInfo.Column("description", "TEXT", false, 0, null, 1);
    map.put("description", column7);
    TableInfo.Column column8 = new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1);
    map.put("imageUrl", column8);
    // Empty sets: the expected table has no foreign keys and no indices.
    HashSet hashSet = new HashSet(0);
    HashSet hashSet2 = new HashSet(0);
    TableInfo tableInfo = new TableInfo("CollectionItem", map, hashSet, hashSet2);
    TableInfo tableInfo2 = TableInfo.read(database, "CollectionItem");
    // Any difference in columns, nullability or key position fails, and the message carries both
    // the expected and the found table description.
    if (!tableInfo.equals(tableInfo2)) {
      RoomOpenHelper.ValidationResult result = new RoomOpenHelper.ValidationResult(false, "CollectionItem(com.galterel.shufa.data.CollectionItem).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
      return result;
    }
    RoomOpenHelper.ValidationResult res = new RoomOpenHelper.ValidationResult(true, null);
    return res;
  }
}
