package com.galterel.shufa.util

import androidx.annotation.Keep

/**
 * Where a single lies on its page image (the JSON of LanrotiaSingle.box): left, top, right and
 * bottom edges, measured on a page w wide.
 */
@Keep
class SingleBox {
    var l: Float = 0f
    var t: Float = 0f
    var r: Float = 0f
    var b: Float = 0f
    var w: Float = 0f
}
