/*
 * Implements AppDatabase on Room. createOpenHelper hands a SearchHistoryOpenDelegate bound to this
 * instance to a RoomOpenHelper, and the public static accessors let code outside this package read
 * the protected mCallbacks list and set mDatabase. The invalidation tracker watches only
 * SearchHistory, the one table clearAllTables empties. searchHistoryDao builds one
 * SearchHistoryDao on first use and caches it in a volatile field.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.SearchHistoryDao;
import app.lanrotia.dao.SearchHistoryOpenDelegate;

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

public final class AppDatabase_Impl extends AppDatabase {
   public volatile SearchHistoryDao searchHistoryDao;

   // Expose the protected callback list and database to the open delegate
   public static List dropCheckCallbacks(AppDatabase_Impl impl) {
      // All nine list accessors, whatever their names, return this same mCallbacks list, so none
      // of them selects a subset.
      return impl.mCallbacks;
   }

   public static List dropSizeCallbacks(AppDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List dropItemCallbacks(AppDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createCheckCallbacks(AppDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createSizeCallbacks(AppDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createItemCallbacks(AppDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openCheckCallbacks(AppDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.mDatabase = database;
   }

   // Public here so the open delegate, in another package, can set up the tracker on open
   @Override
   public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
      super.internalInitInvalidationTracker(db);
   }

   public static List openSizeCallbacks(AppDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openItemCallbacks(AppDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The two strings are the identity and legacy schema hashes RoomOpenHelper checks against
      // the opened file, so they must change with the schema.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new SearchHistoryOpenDelegate(this), "86d0c4347b0b5d64798da90a30e3fdbc", "df785eb899d9fc74b2d55363ffd6a32d");
      // A null config.name yields an in-memory database; the RoomOpenHelper callback drives
      // create, upgrade and open.
      SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(helperConfig);
      return helper;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // With both maps empty, only writes to SearchHistory itself notify the tracker's observers.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"SearchHistory"});
   }

   @Override
   public final void clearAllTables() {
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         this.beginTransaction();
         database.execSQL("DELETE FROM `SearchHistory`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // Runs in finally, so even after a failed delete the transaction ends and a full WAL
         // checkpoint is attempted; the cursor is closed unused.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
         // transaction remains open.
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }

   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      converters.put(SearchHistoryDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      // Empty, so Room adds no automatic migrations for this database.
      return Arrays.asList();
   }

   @Override
   public final SearchHistoryDao searchHistoryDao() {
      // Once built, the DAO is returned by a plain volatile read without locking.
      if (this.searchHistoryDao != null) {
         return this.searchHistoryDao;
      }
      SearchHistoryDao dao;
      // Locking on this and rechecking keeps two racing first callers from building separate DAOs.
      synchronized (this) {
         if (this.searchHistoryDao == null) {
            this.searchHistoryDao = new SearchHistoryDao(this);
         }
         dao = this.searchHistoryDao;
      }
      return dao;
   }
}
