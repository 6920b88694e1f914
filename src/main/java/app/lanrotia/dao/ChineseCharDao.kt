package app.lanrotia.dao

import androidx.room.RoomDatabase

/**
 * The DAO of chinese.db; ChineseCharRoomDatabase_Impl builds it with the database, and the
 * ChineseChar lookups of ConvertStrings run on [database].
 */
class ChineseCharDao(@JvmField val database: RoomDatabase)
