/*
 * Mutable record of one puzzle character, kept intact by @Keep; matchSingle compares by thumbnail
 * or id.
 */
package com.galterel.shufa.ui.tool

import androidx.annotation.Keep
import app.util3.AppUtils2 as AppUtils
import com.galterel.shufa.data.LanrotiaSingle

@Keep
class PuzzleItem {
    var char: Char = 0.toChar()
    var thumbnailUrl: String = ""
    var url: String = ""
    var id: Int = 0

    // 特殊单字按原缩略图地址匹配，其余按 id 匹配
    fun matchSingle(single: LanrotiaSingle): Boolean {
        // Special works compare orgThumbnailUrl, because their ids are not used as keys.
        val special = AppUtils.isSpecialWork(single)
        return if (special) {
            thumbnailUrl == single.orgThumbnailUrl
        } else {
            single.id == id
        }
    }
}
