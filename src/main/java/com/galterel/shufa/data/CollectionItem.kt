package com.galterel.shufa.data

import app.lanrotia.dao.CollectionType
import common.PhoneScreens
import app.lanrotia.dao.WorkRepository
import util.imageUrl
import util.singleThumbnailPath

import android.database.Cursor

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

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
        val dao = WorkRepository.getDao()
        val query = RoomSQLiteQuery.acquire("select * from LanrotiaImage where id = ?", 1)
        query.bindLong(1, collectionId.toLong())
        val db: RoomDatabase = dao.db
        // Throws when called inside a suspending Room transaction.
        db.assertNotSuspendingTransaction()
        var image: LanrotiaImage? = null
        val cursor: Cursor = DBUtil.query(db, query, false, null)
        try {
            // Each lookup throws if the column is missing, so a renamed LanrotiaImage column fails
            // here instead of reading wrong data.
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName")
            val pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path")
            val textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text")
            val indexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index")
            val workFolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workFolder")
            val workIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workId")
            val singleCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singleCount")
            val textChtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textCht")
            // Lookup is by id, so only the first row is read.
            if (cursor.moveToFirst()) {
                image = LanrotiaImage(
                    cursor.getInt(idIndex),
                    if (cursor.isNull(fileNameIndex)) null else cursor.getString(fileNameIndex),
                    if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex),
                    if (cursor.isNull(textIndex)) null else cursor.getString(textIndex),
                    cursor.getInt(indexIndex),
                    if (cursor.isNull(workFolderIndex)) null else cursor.getString(workFolderIndex),
                    cursor.getInt(workIdIndex),
                    cursor.getInt(singleCountIndex),
                    if (cursor.isNull(textChtIndex)) null else cursor.getString(textChtIndex),
                )
            }
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the query returned to
            // Room's pool.
            cursor.close()
            query.release()
        }
        return image
    }

    fun toSingle(): LanrotiaSingle? {
        return WorkRepository.getDao().getSingleById(collectionId)
    }

    /**
     * 获取要显示的图片，使用缩略图方式展示
     */
    fun toImageUrl(): String? {
        // Exhaustive over CollectionType; a new type will not compile until it gets a branch here.
        return when (type) {
            CollectionType.Lanrotia -> toImage()?.let { imageUrl(it, PhoneScreens.JpgCompressedThumbnail) }
            CollectionType.Single -> {
                toSingle()?.let { singleThumbnailPath(it) }
            }
        }
    }

}
