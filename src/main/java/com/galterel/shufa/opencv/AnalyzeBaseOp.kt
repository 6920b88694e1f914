/*
 * Plain data holder of a folder name and four string lists, which fastjson2 writes out in their
 * ordinal order; each list starts empty.
 */
package com.galterel.shufa.opencv

import androidx.annotation.Keep
import com.alibaba.fastjson2.annotation.JSONField

@Keep()
class AnalyzeBaseOp {
    @JSONField(ordinal = 1)
    var folder : String = ""

    @JSONField(ordinal = 2)
    var profile : List<String> = listOf()

    @JSONField(ordinal = 3)
    var mi : List<String> = listOf()

    @JSONField(ordinal = 4)
    var centroidMi : List<String> = listOf()

    @JSONField(ordinal = 5)
    var border : List<String> = listOf()
}
