/*
 * Declares a Room database at schema version 1 holding JiziHistory rows, with JiziHistoryDao as
 * its only DAO, obtained through historyDao.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.JiziHistory;
import app.lanrotia.dao.JiziHistoryDao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

@StabilityInferred(parameters = 1)
@Database(entities = {JiziHistory.class}, version = 1, exportSchema = false)
public abstract class JiziHistoryDatabase extends RoomDatabase {
    public abstract JiziHistoryDao historyDao();
}
