/*
 * Opens the Room database under Robolectric, writes a row through raw SQLite and reads two of its
 * columns back, so the table and column names are checked against the schema.
 */
package com.galterel.shufa.data

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric uses a plain Application here instead of the manifest's, so the app's own start-up
 * does not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChineseCharDatabaseTest {
    @Test
    fun chineseDbOpensWithItsSchemaAndKeepsARow() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The test runs on the main thread, where Room otherwise refuses queries.
        val db = Room.databaseBuilder(context, ChineseCharRoomDatabase::class.java, "chinese-test.db")
            .allowMainThreadQueries().build()
        val sqlite = db.chineseCharDao().database.openHelper.writableDatabase
        // With CONFLICT_ABORT, a row with a duplicate id fails instead of replacing the old one.
        sqlite.insert("ChineseChar", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
            put("id", 1); put("character", "永"); put("structure", "独体"); put("radical", "水")
            put("strokeCount", 5); put("monogram", 1); put("checked", 0)
        })
        sqlite.query("select character, radical from ChineseChar where id = 1").use {
            // If the row is missing, moveToFirst returns false and getString fails.
            it.moveToFirst()
            assertEquals("永", it.getString(0))
            assertEquals("水", it.getString(1))
        }
        db.close()
    }
}
