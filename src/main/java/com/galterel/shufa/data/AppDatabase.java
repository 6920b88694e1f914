/*
 * Declares the Room database that holds the SearchHistory table at schema version 1 and exposes
 * SearchHistoryDao as its only DAO.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.SearchHistoryDao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

@StabilityInferred(parameters = 1)
@Database(entities = {SearchHistory.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract SearchHistoryDao searchHistoryDao();
}
