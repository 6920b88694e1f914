/*
 * Room entity for one image of a work, tied to it by workId; chineseText chooses between text and
 * textCht through lookupValueOrNull.
 */
package com.galterel.shufa.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.lanrotia.dao.workOfImage
import app.util3.MiscUtils.lookupValueOrNull

@Keep
@Entity
data class LanrotiaImage(
    @PrimaryKey val id: Int,
    val fileName: String,
    val path: String,
    val text: String?,
    val index: Int,
    val workFolder: String,
    val workId: Int,
    val singleCount: Int,
    var textCht: String? = null,
) {

    fun chineseText(): String? = lookupValueOrNull(text, textCht)

    override fun toString(): String {
        // Example: folder "abc", index 3 and fileName "x.jpg" give "abc-[3]-x.jpg".
        return "${workOfImage().folder}-[$index]-$fileName"
    }
}
