/*
 * Backs ChineseCharRoomDatabase with Room's open helper, invalidation tracker and a lazily built
 * ChineseCharDao. createOpenHelper gives a ChineseCharOpenDelegate bound to this instance to a
 * RoomOpenHelper. The public static accessors and internalInitInvalidationTracker let code outside
 * this package reach the protected callback list, the mDatabase field and tracker setup.
 * ChineseChar is the only table the tracker watches and clearAllTables deletes from.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.ChineseCharDao;
import app.lanrotia.dao.ChineseCharOpenDelegate;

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

public final class ChineseCharRoomDatabase_Impl extends ChineseCharRoomDatabase {
   /**
    * Stays null until chineseCharDao first runs; assigned only while holding this object's lock.
    */
   public volatile ChineseCharDao chineseCharDao;

   // Expose the protected callback list and database to the open delegate
   public static List dropCheckCallbacks(ChineseCharRoomDatabase_Impl impl) {
      // The drop, create and open accessors are identical: each hands back the one mCallbacks list
      // itself, not a copy.
      return impl.mCallbacks;
   }

   public static List dropSizeCallbacks(ChineseCharRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List dropItemCallbacks(ChineseCharRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createCheckCallbacks(ChineseCharRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createSizeCallbacks(ChineseCharRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createItemCallbacks(ChineseCharRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openCheckCallbacks(ChineseCharRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static void setDatabase(ChineseCharRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.mDatabase = database;
   }

   // Public here so the open delegate, in another package, can set up the tracker on open
   @Override
   public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
      super.internalInitInvalidationTracker(db);
   }

   public static List openSizeCallbacks(ChineseCharRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openItemCallbacks(ChineseCharRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // RoomOpenHelper compares these two schema hashes with the ones recorded in the database
      // file on open, so they must track the ChineseChar schema.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new ChineseCharOpenDelegate(this), "558492e9f30a1393b01939d0d6db7eb2", "6b1f9db9af9dd11945d10bf125be869b");
      SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(helperConfig);
      return helper;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"ChineseChar"});
   }

   @Override
   public final void clearAllTables() {
      // Fails fast on the main thread unless the Room configuration allows main-thread queries.
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         this.beginTransaction();
         database.execSQL("DELETE FROM `ChineseChar`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // Done in finally after endTransaction, so it also runs when the DELETE throws; forcing a
         // full checkpoint folds the WAL back into the main file.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
         // one.
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }

   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // ChineseCharDao needs no type converters, hence the empty list.
      converters.put(ChineseCharDao.class, Collections.emptyList());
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
   public final ChineseCharDao chineseCharDao() {
      // Fast path: a volatile read, no lock, once the DAO exists.
      if (this.chineseCharDao != null) {
         return this.chineseCharDao;
      }
      ChineseCharDao dao;
      synchronized (this) {
         if (this.chineseCharDao == null) {
            this.chineseCharDao = new ChineseCharDao(this);
         }
         // Read while still holding the lock, so the returned DAO is the instance that won any
         // race.
         dao = this.chineseCharDao;
      }
      return dao;
   }
}
