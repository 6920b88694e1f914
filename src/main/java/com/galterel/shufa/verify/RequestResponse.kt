/*
 * Success flag, denial detail, message and code, plus a RequestModel that starts non-null.
 */
package com.galterel.shufa.verify

import androidx.annotation.Keep

@Keep
class RequestResponse {
    var Success: Boolean = false
    var AccessDeniedDetail: String = ""
    var Message: String = ""
    var Code: String = ""
    var Model: RequestModel = RequestModel()
}
