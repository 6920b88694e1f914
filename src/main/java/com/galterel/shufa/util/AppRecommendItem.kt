/*
 * Mutable record describing one recommended app, kept by @Keep.
 */
package com.galterel.shufa.util

import androidx.annotation.Keep

@Keep
class AppRecommendItem {
    var name: String = ""
    var pkg: String = ""
    var desc: String? = null
    var icon: String = ""
}
