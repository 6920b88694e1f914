/*
 * Message and code with a nested GateVerifyResultDTOResponse that starts non-null.
 */
package com.galterel.shufa.verify

import androidx.annotation.Keep

@Keep
class VerifyMobileResponse {
    var Message: String = ""
    var Code: String = ""
    var GateVerifyResultDTO: GateVerifyResultDTOResponse = GateVerifyResultDTOResponse()
}
