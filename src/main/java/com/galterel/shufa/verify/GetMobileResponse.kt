/*
 * Message and code plus a nested mobile result, non-null by default.
 */
package com.galterel.shufa.verify

import androidx.annotation.Keep

@Keep
class GetMobileResponse {
    var Message: String = ""
    var Code: String = ""
    var GetMobileResultDTO : GetMobileResultDTOResponse = GetMobileResultDTOResponse()
}
