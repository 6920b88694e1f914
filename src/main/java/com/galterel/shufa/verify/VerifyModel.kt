/*
 * Out id and verify result nested in VerifyResponse, both empty by default.
 */
package com.galterel.shufa.verify

import androidx.annotation.Keep

@Keep
class VerifyModel {
    var OutId: String = ""
    var VerifyResult: String = ""
}
