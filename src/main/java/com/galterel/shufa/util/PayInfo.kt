/*
 * Mutable record of three string fields, all defaulting to empty.
 */
package com.galterel.shufa.util

import androidx.annotation.Keep

@Keep
class PayInfo {
    var id: String = ""
    var key: String = ""
    var notify: String = ""
}
