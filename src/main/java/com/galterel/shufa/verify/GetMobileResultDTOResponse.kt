/*
 * Carries the Mobile string nested in GetMobileResponse, empty by default.
 */
package com.galterel.shufa.verify

import androidx.annotation.Keep

@Keep
class GetMobileResultDTOResponse {
    var Mobile: String = ""
}
