package app.purchase

import app.download.localizeText
import app.payment.PayManager
import com.galterel.shufa.ui.dashboard.PayActivity

/**
 * The pay result of [manager]'s attempt for [activity] ([tag] 0: the VIP order): unpaid shows the
 * failure and leaves the VIP state alone; paid closes the order page.
 */
class TaggedCallback(val tag: Int, val manager: PayManager, val activity: PayActivity) : (Boolean) -> Unit {
    override fun invoke(paid: Boolean) {
        activity.runOnUiThread {
            if (paid) activity.finish() else activity.snackbarState.show(localizeText("pay_failed"))
        }
    }
}
