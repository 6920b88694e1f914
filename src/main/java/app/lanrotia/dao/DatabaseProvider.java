package app.lanrotia.dao;

import androidx.room.RoomDatabase;

/**
 * Holds one Room database, built by {@link #createDatabase()} on first use. Written in Java so that
 * Kotlin callers reach it both as the property {@code database} and as {@code getDatabase()}.
 */
public abstract class DatabaseProvider<T extends RoomDatabase> {
    private T database;

    public abstract T createDatabase();

    public final synchronized T getDatabase() {
        if (database == null) {
            database = createDatabase();
        }
        return database;
    }
}
