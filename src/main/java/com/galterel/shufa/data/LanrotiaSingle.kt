/*
 * Room entity for one character cut from an image, linked by imageId and workId, with stroke,
 * component and structure data. Fields marked @Ignore are not stored by Room and are set at
 * runtime. toChineseStructure maps the stored structure through traditionalStructures only when
 * AppSettings reports traditional Chinese.
 */
package com.galterel.shufa.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.lanrotia.dao.traditionalStructures
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.FilterKey
import app.lanrotia.dao.workOfSingle

@Keep
@Entity
open class LanrotiaSingle {
    var box: String? = null
    var brokenLevel: Int = 0
    var components: String? = null
    var font: FilterKey? = null
    @PrimaryKey var id: Int = 0
    var imageId: Int = 0
    var index: Int = 0
    var lian: Boolean = false
    var mainComponents: String? = null
    @Ignore var matched: Any? = null
    @Ignore var orgThumbnailUrl: String? = null
    @Ignore var orgUrl: String? = null
    var radical: String? = null
    var repeat: Boolean = false
    var strokeCount: Int = 0
    var strokes: String? = null
    var structure: String? = null
    @Ignore var vip: Boolean? = null
    var workId: Int = 0
    var fileName: String = ""
    var imageName: String = ""
    var path: String = ""
    var chars: String = ""
    @Ignore var singleFont: FilterKey = FilterKey.Others

    // Uses the traditional form of the structure name when the app is set to traditional Chinese
    fun toChineseStructure(): String? {
        var structure = this.structure ?: return null
        if (AppSettings.chineseVersion.isTraditional()) {
            // A name missing from traditionalStructures keeps its stored form instead of becoming
            // null.
            traditionalStructures[structure]?.let { structure = it }
        }
        return structure
    }

    override fun toString(): String {
        return "${workOfSingle().folder}-$fileName"
    }

    companion object {
        @JvmField
        val EMPTY_SINGLE = LanrotiaSingle()
    }
}
