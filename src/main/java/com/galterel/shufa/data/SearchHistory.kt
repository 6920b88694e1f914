/*
 * Room entity holding one row per past search, with the search line, user, device, OS and app
 * version.
 */
package com.galterel.shufa.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class SearchHistory(
    @PrimaryKey(autoGenerate = true) val ID: Int = 0, // 唯一ID
    val Time: String?, // 标准时间
    val Device: String?, // 设备
    val User: String?, // 用户昵称
    val SearchLine: String?, // 搜索标题
    val OsVersion: String?, // OS版本
    val AppVersion: String? // 应用版本
)
