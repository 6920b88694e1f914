/*
 * Declares the Room database for HistoryLog rows at schema version 2, registers DateParser as its
 * type converter, and exposes HistoryLogDao as its only DAO.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.DateParser;
import app.lanrotia.dao.HistoryLogDao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@StabilityInferred(parameters = 1)
@Database(entities = {HistoryLog.class}, version = 2, exportSchema = false)
@TypeConverters({DateParser.class})
public abstract class HistoryLogDatabase extends RoomDatabase {
    public abstract HistoryLogDao historyLogDao();
}
