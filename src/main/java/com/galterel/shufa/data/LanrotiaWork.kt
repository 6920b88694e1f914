/*
 * Room entity for one work, holding its source fields next to optional *Cht counterparts. The
 * chinese* accessors pick between each pair through lookupValue or lookupValueOrNull.
 * chineseFolder joins name, version and author into one string. Smaller helpers derive
 * authenticity, whether singles exist and a grid colour from the work type.
 */
package com.galterel.shufa.data

import android.graphics.Color
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.lanrotia.dao.AuthenticityLevel
import app.lanrotia.dao.Dynasty
import app.lanrotia.dao.FilterKey
import app.lanrotia.dao.ShuType
import app.lanrotia.dao.WorkType
import app.util3.MiscUtils.lookupValue
import app.util3.MiscUtils.lookupValueOrNull

@Keep
@Entity
open class LanrotiaWork(
    @PrimaryKey val id: Int,
    val name: String,
    val version: String? = null,
    val shortName: String,
    val author: String,
    val dynasty: Dynasty,
    val detailDynasty: String,
    val year: String? = null,
    val articleAuthor: String? = null,
    val folder: String,
    val coverUrl: String,
    val urlPrefix: String,
    val font: FilterKey,
    val detailFont: String,
    val type: WorkType,
    val primary: Boolean,
    val imageCount: Int,
    val singleCount: Int,
    val text: String? = null,
    val intro: String? = null,
    val authenticity: AuthenticityLevel = AuthenticityLevel.Unknown,
    val vip: Boolean = false,
    var nameCht: String? = null,
    var textCht: String? = null,
    var versionCht: String? = null,
    var introCht: String? = null,
    var yearCht: String? = null,
    var authorCht: String? = null,
    var ceYear: Int = 0,
    var shuType: ShuType? = null,
) {
    /**
     * Only GenerallyRecognized counts; Unknown, the default, returns false.
     */
    fun isTrue(): Boolean = authenticity == AuthenticityLevel.GenerallyRecognized
    fun hasSingle(): Boolean = singleCount > 0

    override fun toString(): String {
        return folder
    }

    fun miGridColor(): Int {
        // Tie works get a black grid, and every other type gets a white one.
        return if (type == WorkType.Tie) {
            Color.BLACK
        } else {
            Color.WHITE
        }
    }

    fun chineseName(): String = baseChineseName()
    fun baseChineseName(): String = lookupValue(name, nameCht)
    /**
     * When text is null, textCht is never consulted and the result is null; otherwise the chosen
     * value is trimmed.
     */
    fun chineseText(): String? = text?.let { lookupValueOrNull(it, textCht) }?.trim()

    /**
     * As with chineseText, a null intro yields null whatever introCht holds, and year and version
     * behave the same way.
     */
    fun chineseIntro(): String? = intro?.let { lookupValueOrNull(it, introCht) }?.trim()

    fun chineseYear(): String? = year?.let { lookupValueOrNull(it, yearCht) }

    fun chineseAuthor(): String = lookupValue(author, authorCht)

    fun chineseVersion(): String? = version?.let { lookupValueOrNull(it, versionCht) }

    // Name, then "_version" if present, then "_author" unless the author is empty or 米芾
    fun chineseFolder(): String = baseChineseName() + (chineseVersion()?.takeIf { it.isNotEmpty() }?.let { "_$it" } ?: "")+ (if (author == "\u7c73\u82be" || author.isEmpty()) "" else "_$author")
}
