/*
 * Runs one of two payment steps for a PayActivity, chosen by index. Index 0 returns a new
 * PayManager on the activity's payClient. Any other index expects contentState to already hold a
 * PayManager, since the cast throws otherwise.
 */
package app.ui.compose2

import app.payment.PayManager
import app.purchase.TaggedCallback
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.galterel.shufa.ui.dashboard.PayActivity

class PayActivityAction(activity: PayActivity, index: Int) : Function0<Any?> {
    val index: Int = index
    val activity: PayActivity = activity
    @OptIn(DelicateCoroutinesApi::class)
    override fun invoke(): Any? {
        when(this.index) {
            0 -> {
                val activity = this.activity
                return PayManager(activity.payClient)
            }
            else -> {
                val manager = this.activity.contentState.value as PayManager
                val vipPackage = this.activity.vipPackage
                val callback = TaggedCallback(0, manager, this.activity)
                // pay runs on Dispatchers.IO in GlobalScope, so invoke returns Unit at once and
                // results arrive only through callback.
                GlobalScope.launch(Dispatchers.IO) {
                    manager.pay(vipPackage, activity, callback)
                }
                return Unit
            }
        }
    }
}
