/*
 * Holds one signed-in user's account record, with VIP status, profile fields, purchase order
 * details and the raw response text, plus small helpers derived from those fields.
 */
package com.galterel.shufa.data

import android.text.TextUtils
import androidx.annotation.Keep
import app.lanrotia.dao.LoginMode

@Keep
class GalterelUser {
    var PurchaseOrderPrice = 0f

    var Score: Int = 0
    var Vip: Boolean = false
    var ID: String? = ""
    var UID: String? = ""
    var Source: String? = ""
    var Username: String? = ""
    var RegisterTime: String? = ""
    var LastLogin: String? = ""
    var VipExpired: String? = ""
    var Sex: String? = ""
    var City: String? = ""
    var Province: String? = ""
    var Country: String? = ""
    var AvatarUrl: String? = ""
    var ResponseJson: String? = ""
    var Ip: String? = ""
    var PurchaseOrderID: String? = ""

    var OrderNotified: String? = ""
    var PurchaseOrderName: String? = ""

    var DeviceID: String? = ""

    /**
     * Removes every "lr" in UID, not only a leading one; a null UID gives null.
     */
    fun passwordPhone(): String? {
        return UID?.replace("lr", "")
    }

    // 是否是永久VIP
    fun isForeverVip(): Boolean {
        return Vip && TextUtils.isEmpty(VipExpired)
    }

    val loginSource: LoginMode
        get() = try {
            // Source!! on null throws, and a name with no matching constant makes valueOf throw;
            // both are caught and give Unknown.
            LoginMode.valueOf(Source!!)
        } catch (ex: Exception) {
            LoginMode.Unknown
        }
}
