/*
 * Supplies the concrete Room wiring for CollectionRoomDatabase: an open helper driven by a
 * CollectionOpenCallback bound to this instance, an invalidation tracker on CollectionItem, a
 * transactional clearAllTables for that table, and a lazily created Dispatcher as its DAO. The
 * callback accessors return mCallbacks typed as lists of RoomDatabase.Callback subtypes, so
 * callers read them without casts. getRequiredTypeConverters tells Room that Dispatcher depends on
 * DateParser, so that converter must be available when the DAO is built.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.CollectionOpenCallback;
import app.lanrotia.dao.DateParser;
import app.lanrotia.dao.Dispatcher;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 收藏数据库实现
 */
public final class CollectionRoomDatabase_Impl extends CollectionRoomDatabase {
   /**
    * Null until collectionDao first runs; the volatile write publishes the finished Dispatcher to
    * other threads.
    */
   public volatile Dispatcher collectionDao;

   // Expose the protected callback list and database to the open delegate
   public static List<? extends androidx.room.RoomDatabase.Callback> dropCheckCallbacks(CollectionRoomDatabase_Impl impl) {
      // All nine list accessors return this one mCallbacks list; the wildcard type lets callers
      // read Callback elements but not add through this reference.
      return impl.mCallbacks;
   }

   public static List<? extends androidx.room.RoomDatabase.Callback> dropSizeCallbacks(CollectionRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List<? extends androidx.room.RoomDatabase.Callback> dropItemCallbacks(CollectionRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List<? extends androidx.room.RoomDatabase.Callback> createCheckCallbacks(CollectionRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List<? extends androidx.room.RoomDatabase.Callback> createSizeCallbacks(CollectionRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List<? extends androidx.room.RoomDatabase.Callback> createItemCallbacks(CollectionRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List<? extends androidx.room.RoomDatabase.Callback> openCheckCallbacks(CollectionRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static void setDatabase(CollectionRoomDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.mDatabase = database;
   }

   // Public here so the open delegate, in another package, can set up the tracker on open
   @Override
   public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
      super.internalInitInvalidationTracker(db);
   }

   public static List<? extends androidx.room.RoomDatabase.Callback> openSizeCallbacks(CollectionRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List<? extends androidx.room.RoomDatabase.Callback> openItemCallbacks(CollectionRoomDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The hashes are schema fingerprints RoomOpenHelper checks on open; a mismatch with the
      // file's stored hash makes opening fail instead of reading the wrong layout.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new CollectionOpenCallback(this), "b30e5e1a4caf9e9fa8fd952d6591da8b", "13946acdbae5f331fdcafe6d3d2c6f00");
      // config.name names the file; a null name gives an in-memory database.
      SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(helperConfig);
      return helper;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // The single table name is passed as a varargs argument; empty shadow and view maps mean no
      // other table aliases it.
      return new InvalidationTracker(this, shadowTables, viewTables, "CollectionItem");
   }

   @Override
   public final void clearAllTables() {
      // Throws on the main thread unless main-thread queries were allowed.
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         this.beginTransaction();
         database.execSQL("DELETE FROM `CollectionItem`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // Runs in finally, after the transaction ends either way; the full checkpoint flushes the
         // WAL and the cursor is closed because only its side effect is wanted.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite forbids VACUUM within a transaction, so it is skipped while an enclosing caller
         // transaction is active.
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }

   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // Declares that Dispatcher depends on the DateParser converter, matching the @TypeConverters
      // list on the abstract database.
      converters.put(Dispatcher.class, Arrays.asList(DateParser.class));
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
   public final Dispatcher collectionDao() {
      // An unlocked volatile read returns an existing DAO at once.
      if (this.collectionDao != null) {
         return this.collectionDao;
      }
      Dispatcher dao;
      synchronized (this) {
         // Rechecked while locked on this, so racing first callers end up sharing one Dispatcher.
         if (this.collectionDao == null) {
            this.collectionDao = new Dispatcher(this);
         }
         dao = this.collectionDao;
      }
      return dao;
   }
}
