/*
 * One Serializable VIP subscription offer, with its months, current and future price, three name
 * forms and a selected flag.
 */
package com.galterel.shufa.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class VipPackage : Serializable {
    var months: Int = 0
    var price: Float = 0f
    var futurePrice: Float = 0f
    var name: String = ""
    var nameCht: String = ""
    var englishName: String = ""
    var selected = false
}
