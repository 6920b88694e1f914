/*
 * Stand-in for the app's payment flow through the Alipay SDK, which is not rebuilt: every pay
 * attempt answers unpaid, so nothing is charged and the VIP state stays as it is.
 */
package app.payment

import android.app.Activity
import com.galterel.shufa.data.VipPackage

/** Pays a VIP package through [payClient]; the result reaches the callback (true = paid). */
class PayManager(val payClient: Activity) {
    fun pay(vipPackage: VipPackage?, activity: Activity, callback: (Boolean) -> Unit) {
        callback(false)
    }
}
