package app.lanrotia.dao;

import androidx.room.RoomDatabase;

/** A {@link DatabaseProvider} whose database type is left to the caller's cast. */
public abstract class DatabaseHolder extends DatabaseProvider<RoomDatabase> {
}
