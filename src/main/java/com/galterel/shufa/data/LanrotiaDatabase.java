/*
 * Declares one Room database, schema version 1, holding four tables, LanrotiaImage, LanrotiaWork,
 * LanrotiaSingle and Calligrapher, and exposes LanrotiaDao as its only DAO.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.LanrotiaDao;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * 碑帖数据库Room
 */
@StabilityInferred(parameters = 1)
@Database(
        entities = {
                LanrotiaImage.class,
                LanrotiaWork.class,
                LanrotiaSingle.class,
                Calligrapher.class
        },
        version = 1,
        exportSchema = false
)
public abstract class LanrotiaDatabase extends RoomDatabase {
    public abstract LanrotiaDao lanrotiaDao();
}
