/*
 * Declares the Room database for CollectionItem rows at schema version 1, registers DateParser as
 * its type converter, and exposes one DAO of type Dispatcher.
 */
package com.galterel.shufa.data;

import app.lanrotia.dao.DateParser;
import app.lanrotia.dao.Dispatcher;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@StabilityInferred(parameters = 1)
@Database(entities = {CollectionItem.class}, version = 1, exportSchema = false)
@TypeConverters({DateParser.class})
public abstract class CollectionRoomDatabase extends RoomDatabase {
    public abstract Dispatcher collectionDao();
}
