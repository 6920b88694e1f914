/*
 * Lists the pages a history entry can come from, each with a simplified and a traditional label.
 * The traditional label defaults to the simplified text, as it does for SearchLanrotia and Jizi.
 */
package com.galterel.shufa.data

import app.lanrotia.dao.AppSettings

import androidx.annotation.Keep

/**
 * 用户的使用记录按页面来源分类
 */
@Keep
enum class HistorySource(private val chs: String, private val cht: String = chs) {
    SearchLanrotia("碑帖搜索"),
    BrowseLanrotia("碑帖浏览", "碑帖瀏覽"),
    Calligrapher("书法家", "書法家"),
    Dict("书法字典", "書法字典"),
    JianFan("简繁转换", "簡繁轉換"),
    Jizi("集字");

    fun getChinese(): String {
        return AppSettings.chineseVersion.getValue(chs, cht)
    }

    /**
     * 按来源显示历史记录时，如果内容太多，最多展示几行
     */
    fun getMaxLines(): Int {
        return when (this) {
            HistorySource.Jizi -> 3
            else -> 1
        }
    }

}
