/*
 * Stores one saved collection entry as a Room row and resolves it back to the item it points at.
 * For Lanrotia entries, collectionId is read as a LanrotiaImage id and loaded by a hand-written
 * synchronous query. For Single entries, it is passed to lanrotiaDao.getSingle instead. toImageUrl
 * turns either result into a thumbnail location, so calling it performs a database read on the
 * current thread.
 */
package com.galterel.shufa.data

import app.lanrotia.dao.CollectionType
import app.lanrotia.dao.StorageDir
import app.lanrotia.dao.WorkRepository
import app.util3.AppUtils.imageUrl
import app.util3.AppUtils.singleThumbnailPath

import android.database.Cursor

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow

import java.util.Date

@Keep
@Entity
data class CollectionItem(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val type: CollectionType,
    // 收藏时间
    var time: Date?,
    // 当type为Beitie时，title为作品名
    val title: String,
    // 当type为Beitie时，title下面的简短说明
    val subTitle: String,
    // 当type为Beitie时，collectionId为图片id
    val collectionId: Int,
    val description: String? = null,
    val imageUrl: String? = null,
) {
    /**
     * Looks up the LanrotiaImage whose id equals collectionId, returning null when no row matches;
     * runs synchronously on the calling thread.
     */
    fun toImage(): LanrotiaImage? {
        val dao = WorkRepository.lanrotiaDao
        // Takes a pooled query with one bind slot. The finally block below releases it and closes
        // the cursor even if a column lookup throws.
        val query = RoomSQLiteQuery.acquire("select * from LanrotiaImage where id = ?", 1)
        query.bindLong(1, collectionId.toLong())
        val db: RoomDatabase = dao.db
        // Room check that throws if the calling thread is inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        var image: LanrotiaImage? = null
        val cursor: Cursor = db.query(query, null)
        try {
            // Each lookup throws if the column is missing, so a renamed LanrotiaImage column fails
            // here instead of reading wrong data.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val fileNameIndex = getColumnIndexOrThrow(cursor, "fileName")
            val pathIndex = getColumnIndexOrThrow(cursor, "path")
            val textIndex = getColumnIndexOrThrow(cursor, "text")
            val indexIndex = getColumnIndexOrThrow(cursor, "index")
            val workFolderIndex = getColumnIndexOrThrow(cursor, "workFolder")
            val workIdIndex = getColumnIndexOrThrow(cursor, "workId")
            val singleCountIndex = getColumnIndexOrThrow(cursor, "singleCount")
            val textChtIndex = getColumnIndexOrThrow(cursor, "textCht")
            // Only the first row is read. When no image matches, the cursor is empty and image
            // stays null.
            if (cursor.moveToFirst()) {
                // text and textCht are nullable columns, so they are checked with isNull first.
                // The other columns are read directly.
                image = LanrotiaImage(
                    cursor.getInt(idIndex),
                    cursor.getString(fileNameIndex),
                    cursor.getString(pathIndex),
                    if (cursor.isNull(textIndex)) null else cursor.getString(textIndex),
                    cursor.getInt(indexIndex),
                    cursor.getString(workFolderIndex),
                    cursor.getInt(workIdIndex),
                    cursor.getInt(singleCountIndex),
                    if (cursor.isNull(textChtIndex)) null else cursor.getString(textChtIndex),
                )
            }
        } finally {
            cursor.close()
            // Hands the query back to Room's pool, so it must not be used after this point.
            query.release()
        }
        return image
    }

    fun toSingle(): LanrotiaSingle? {
        // Treats collectionId as a LanrotiaSingle id rather than an image id.
        return WorkRepository.lanrotiaDao.getSingle(collectionId)
    }

    /**
     * 获取要显示的图片，使用缩略图方式展示
     */
    fun toImageUrl(): String? {
        // The when has no else branch, so it compiles only while it covers every CollectionType
        // value.
        return when (type) {
            // A missing image gives null rather than a URL.
            CollectionType.Lanrotia -> toImage()?.let { imageUrl(it, StorageDir.JpgCompressedThumbnail) }
            CollectionType.Single -> {
                toSingle()?.let { singleThumbnailPath(it) }
            }
        }
    }

}
