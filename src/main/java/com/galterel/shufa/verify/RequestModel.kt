/*
 * Verify code and identifiers nested in RequestResponse, all empty by default.
 */
package com.galterel.shufa.verify

import androidx.annotation.Keep

@Keep
class RequestModel {
    var VerifyCode: String = ""
    var OutId: String = ""
    var RequestId: String = ""
    var BizId: String = ""
}
