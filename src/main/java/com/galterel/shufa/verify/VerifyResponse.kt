/*
 * Success flag, denial detail, message and code, plus a VerifyModel that starts non-null.
 */
package com.galterel.shufa.verify

import androidx.annotation.Keep

@Keep
class VerifyResponse {
    var Success: Boolean = false
    var AccessDeniedDetail: String = ""
    var Message: String = ""
    var Code: String = ""
    var Model: VerifyModel = VerifyModel()
}
