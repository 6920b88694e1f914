/*
 * Carries the VerifyResult string nested in VerifyMobileResponse; @Keep preserves the field name.
 */
package com.galterel.shufa.verify

import androidx.annotation.Keep

@Keep
class GateVerifyResultDTOResponse {
    var VerifyResult: String = ""
}
