/*
 * Declares a Room database, schema version 1, whose only table comes from the ChineseChar entity
 * and whose only DAO is ChineseCharDao.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.ChineseCharDao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

@StabilityInferred(parameters = 1)
@Database(entities = {ChineseChar.class}, version = 1, exportSchema = false)
public abstract class ChineseCharRoomDatabase extends RoomDatabase {
    public abstract ChineseCharDao chineseCharDao();
}
