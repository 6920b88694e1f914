package app.lanrotia.dao

import androidx.room.RoomDatabase

/** Holds one Room database, built by [createDatabase] on first use. */
abstract class DatabaseProvider<T : RoomDatabase> {
    abstract fun createDatabase(): T

    val database: T by lazy { createDatabase() }
}

/** A [DatabaseProvider] whose database type is left to the caller's cast. */
abstract class DatabaseHolder : DatabaseProvider<RoomDatabase>()
