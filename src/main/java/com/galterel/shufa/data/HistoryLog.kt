package com.galterel.shufa.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * 用于记录使用者搜索过的内容、浏览过的记录等
 */
@Keep
@Entity
data class HistoryLog(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    val text: String, // 历史记录的显示内容。
    var time: Date = Date(),
    val page: HistorySource = HistorySource.SearchLanrotia,
    // 有些page可能有extra信息
    var extra: String? = null
) {
}
