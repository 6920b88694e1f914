/*
 * Room entity holding one calligrapher's record, keyed by id: simplified and traditional name and
 * intro, dynasty, optional avatar URL, index letter, fame flag, and birth and death years.
 */
package com.galterel.shufa.data

import app.lanrotia.dao.Dynasty
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class Calligrapher(
    @PrimaryKey val id: Int,
    val name: String,
    val nameCht: String,
    val dynasty: Dynasty,
    val detailDynasty: String, // 明洪武 清乾隆年間
    val intro: String, // 书法风采, 字体, 结构, 遗墨
    val introCht: String,
    val avatarUrl: String? = null,
    val az: String, // 标题首字母
    val famous: Boolean,
    val birthYear: Int, // 该书法家的出生年
    val deathYear: Int,
) {

}
