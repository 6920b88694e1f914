/*
 * Implements LanrotiaDatabase over four tables that share one file, one tracker and one DAO.
 * createOpenHelper hands a LanrotiaOpenDelegate to a RoomOpenHelper, and the public static
 * accessors let code in other packages reach mCallbacks and mDatabase. The invalidation tracker
 * observes all four tables, clearAllTables empties them together in one transaction, and
 * lanrotiaDao lazily builds a single LanrotiaDao.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.LanrotiaDao;
import app.lanrotia.dao.LanrotiaOpenDelegate;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LanrotiaDatabase_Impl extends LanrotiaDatabase {
   /**
    * Volatile so the unlocked null check in getLanrotiaDao never sees a half-built DAO from another
    * thread.
    */
   public volatile LanrotiaDao lanrotiaDao;

   // Expose the protected callback list and database to the open delegate
   public static List dropCheckCallbacks(LanrotiaDatabase_Impl impl) {
      // Each of the nine list accessors returns this same mCallbacks reference; their names do not
      // change what they return.
      return impl.mCallbacks;
   }

   public static List dropSizeCallbacks(LanrotiaDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List dropItemCallbacks(LanrotiaDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createCheckCallbacks(LanrotiaDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createSizeCallbacks(LanrotiaDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createItemCallbacks(LanrotiaDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openCheckCallbacks(LanrotiaDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static void setDatabase(LanrotiaDatabase_Impl impl, SupportSQLiteDatabase database) {
      // A plain field write into RoomDatabase's protected mDatabase.
      impl.mDatabase = database;
   }

   // Public here so the open delegate, in another package, can set up the tracker on open
   @Override
   public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
      super.internalInitInvalidationTracker(db);
   }

   public static List openSizeCallbacks(LanrotiaDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openItemCallbacks(LanrotiaDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // RoomOpenHelper checks these schema hashes against the file on open; changing any of the
      // four entities without updating them makes opening fail.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new LanrotiaOpenDelegate(this), "cf82c80862c328259a7fab996efb3ad4", "02e16f6f774a91196428e4a1c8ca25ac");
      // The helper file takes config.name; a null name keeps the database in memory.
      SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(helperConfig);
      return helper;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // All four tables are observed, so a write to any of them notifies observers registered for
      // that table.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"LanrotiaImage", "LanrotiaWork", "LanrotiaSingle", "Calligrapher"});
   }

   @Override
   public final void clearAllTables() {
      // Throws on the main thread unless main-thread queries are enabled.
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         // The four DELETEs share one transaction: if one fails, setTransactionSuccessful is never
         // reached and endTransaction rolls back all of them, so no table is left half-cleared.
         this.beginTransaction();
         database.execSQL("DELETE FROM `LanrotiaImage`");
         database.execSQL("DELETE FROM `LanrotiaWork`");
         database.execSQL("DELETE FROM `LanrotiaSingle`");
         database.execSQL("DELETE FROM `Calligrapher`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // In finally, so it runs after commit or rollback; the FULL checkpoint merges the WAL
         // into the file before compaction.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM is refused inside a transaction, so it is skipped if an outer caller still holds
         // one.
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }

   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // LanrotiaDao needs no type converters.
      converters.put(LanrotiaDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      return Arrays.asList();
   }

   @Override
   public final LanrotiaDao lanrotiaDao() {
      // Fast path that skips the lock once the DAO is built.
      if (this.lanrotiaDao != null) {
         return this.lanrotiaDao;
      }
      LanrotiaDao dao;
      synchronized (this) {
         // Rechecked under the lock so two racing threads still share one LanrotiaDao.
         if (this.lanrotiaDao == null) {
            this.lanrotiaDao = new LanrotiaDao(this);
         }
         // Read under the lock, so the return value is the shared instance.
         dao = this.lanrotiaDao;
      }
      return dao;
   }
}
