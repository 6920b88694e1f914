package com.galterel.shufa.opencv

import androidx.annotation.Keep
import com.alibaba.fastjson2.annotation.JSONField as ItemType

/**
 * Ordinal values fix each field's serialized position, so keep them unique and unchanged.
 */
@Keep()
class AnalyzeBaseOp {
    @ItemType(ordinal = 1)
    var folder : String = ""

    @ItemType(ordinal = 2)
    var profile : List<String> = listOf()

    @ItemType(ordinal = 3)
    var mi : List<String> = listOf()

    @ItemType(ordinal = 4)
    var centroidMi : List<String> = listOf()

    @ItemType(ordinal = 5)
    var border : List<String> = listOf()
}
