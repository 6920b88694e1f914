/*
 * Room database implementation for the JiziHistory table: it builds the SQLite open helper around
 * a JiziHistoryOpenHelperDelegate, tracks invalidation for that single table and hands out one
 * lazily created JiziHistoryDao. The static accessors give the delegate, which lives in another
 * package, reach to the protected callback list and database field. clearAllTables empties the
 * table and then compacts the file.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.JiziHistoryDao;
import app.lanrotia.dao.JiziHistoryOpenHelperDelegate;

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

/**
 * 集字历史数据库实现, in the form of the other database implementations.
 */
public final class JiziHistoryDatabase_Impl extends JiziHistoryDatabase {
   /**
    * Volatile so the unsynchronized first read in historyDao sees a DAO fully published by another
    * thread.
    */
   public volatile JiziHistoryDao historyDao;

   // Expose the protected callback list and database to the open delegate
   public static List dropCallbacks(JiziHistoryDatabase_Impl impl) {
      // Each of the nine callback accessors returns the same mCallbacks list, whatever phase its
      // name gives.
      return impl.mCallbacks;
   }

   public static List dropCallbacksToCount(JiziHistoryDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List dropCallbacksToNotify(JiziHistoryDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createCallbacks(JiziHistoryDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createCallbacksToCount(JiziHistoryDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createCallbacksToNotify(JiziHistoryDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openCallbacks(JiziHistoryDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openCallbacksToCount(JiziHistoryDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openCallbacksToNotify(JiziHistoryDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static void setDatabase(JiziHistoryDatabase_Impl impl, SupportSQLiteDatabase database) {
      // Lets the delegate store the opened database in the protected mDatabase field.
      impl.mDatabase = database;
   }

   // Public here so the open delegate, in another package, can set up the tracker on open
   @Override
   public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
      super.internalInitInvalidationTracker(db);
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The identity hash is the one the open delegate writes into room_master_table.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new JiziHistoryOpenHelperDelegate(this), "97663d025fa4dc9875e7bdb4b9af29a0", "97663d025fa4dc9875e7bdb4b9af29a0");
      // The RoomOpenHelper is the helper's callback, so create, upgrade and open events run
      // through the delegate, while config.sqliteOpenHelperFactory builds the actual helper.
      SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      return config.sqliteOpenHelperFactory.create(helperConfig);
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty: there are no shadow tables and no views, so only JiziHistory is
      // tracked.
      return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "JiziHistory");
   }

   @Override
   public final void clearAllTables() {
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();
      try {
         this.beginTransaction();
         // Rows are deleted inside a transaction; endTransaction in finally rolls it back if
         // execSQL threw before setTransactionSuccessful.
         database.execSQL("DELETE FROM `JiziHistory`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // Runs even when the delete failed. The checkpoint folds the WAL into the main file
         // before VACUUM shrinks it, and VACUUM is skipped while a transaction is still open,
         // since SQLite rejects it there.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // The DAO needs no type converters, hence an empty list.
      converters.put(JiziHistoryDao.class, Collections.emptyList());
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
   public final JiziHistoryDao historyDao() {
      // Double-checked locking: the fast path skips the lock once a DAO exists, and the second
      // null check inside the lock stops two threads from each creating one.
      if (this.historyDao != null) {
         return this.historyDao;
      }
      synchronized (this) {
         if (this.historyDao == null) {
            this.historyDao = new JiziHistoryDao(this);
         }
         return this.historyDao;
      }
   }
}
