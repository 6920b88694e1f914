/*
 * Implements HistoryLogDatabase. createOpenHelper builds a RoomOpenHelper around a
 * HistoryLogOpenHelperDelegate bound to this instance, the invalidation tracker watches the
 * HistoryLog table, and historyLogDao creates one HistoryLogDao on first call and reuses it
 * afterwards. The public static methods give code outside this package access to the protected
 * mCallbacks list and mDatabase field. The auto-migration list is empty, so Room supplies no
 * automatic step between schema versions here.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.DateParser;
import app.lanrotia.dao.HistoryLogDao;
import app.lanrotia.dao.HistoryLogOpenHelperDelegate;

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
 * 浏览记录数据库实现
 */
public final class HistoryLogDatabase_Impl extends HistoryLogDatabase {
   /**
    * Cached DAO; null until historyLogDao first runs.
    */
   public volatile HistoryLogDao historyLogDao;

   // Expose the protected callback list and database to the open delegate
   public static List dropCheckCallbacks(HistoryLogDatabase_Impl impl) {
      // Like every list accessor here, returns the shared mCallbacks list itself, not a filtered
      // view.
      return impl.mCallbacks;
   }

   public static List dropSizeCallbacks(HistoryLogDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List dropItemCallbacks(HistoryLogDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createCheckCallbacks(HistoryLogDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createSizeCallbacks(HistoryLogDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List createItemCallbacks(HistoryLogDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openCheckCallbacks(HistoryLogDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static void setDatabase(HistoryLogDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.mDatabase = database;
   }

   // Public here so the open delegate, in another package, can set up the tracker on open
   @Override
   public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
      super.internalInitInvalidationTracker(db);
   }

   public static List openSizeCallbacks(HistoryLogDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List openItemCallbacks(HistoryLogDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // These are the identity and legacy hashes RoomOpenHelper verifies against the stored schema
      // on open; they must be updated whenever HistoryLog's columns change.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new HistoryLogOpenHelperDelegate(this), "9c576e0eac543aab3639cafa78aff03f", "2955c48323836043a43608ab0a150d98");
      SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      // The configured factory creates the concrete helper; the file is opened only when a
      // database is first requested from it.
      SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(helperConfig);
      return helper;
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // Only HistoryLog is tracked; no shadow tables or views map onto it.
      return new InvalidationTracker(this, shadowTables, viewTables, "HistoryLog");
   }

   @Override
   public final void clearAllTables() {
      // Refuses the main thread unless main-thread queries are allowed.
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         // A failed DELETE leaves the transaction unsuccessful, so endTransaction rolls it back.
         this.beginTransaction();
         database.execSQL("DELETE FROM `HistoryLog`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // Always runs after endTransaction; a FULL checkpoint copies WAL content into the
         // database file, and the cursor is closed at once.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM is illegal inside a transaction, so it is skipped if a caller's transaction is
         // still open.
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }

   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // HistoryLogDao is declared to need the DateParser converter.
      converters.put(HistoryLogDao.class, Arrays.asList(DateParser.class));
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
   public final HistoryLogDao historyLogDao() {
      // Returns the cached DAO with no locking once it is set.
      if (this.historyLogDao != null) {
         return this.historyLogDao;
      }
      HistoryLogDao dao;
      synchronized (this) {
         // Double-checked under this object's lock, so concurrent first calls build only one DAO.
         if (this.historyLogDao == null) {
            this.historyLogDao = new HistoryLogDao(this);
         }
         dao = this.historyLogDao;
      }
      return dao;
   }
}
