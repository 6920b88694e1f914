/*
 * Maps a numeric id to one navigation step or side effect, run against the held Context when the
 * object is invoked as a no-argument function. Most ids start an Activity with an explicit Intent;
 * the others open a store or VIP page, show ProgressPreview, or create the cache directory. The
 * result is typed Any, so each branch returns whatever its last call yields, and an unmatched id
 * returns the Context itself.
 */
package app.ui.lanrotia

import android.content.Context
import android.content.Intent
import app.lanrotia.dao.UserSession
import app.download.lastToast
import app.download.openAppMarket
import app.download.openVipPage
import app.security.ProgressPreview
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity
import com.galterel.shufa.ui.dashboard.PrivacyActivity
import com.galterel.shufa.ui.dashboard.UserActivity
import com.galterel.shufa.ui.dashboard.VipActivity
import com.galterel.shufa.verify.PhoneVerifyActivity

class ActionCallback2(val context: Context, val id: Int) : () -> Any {
    override fun invoke(): Any =
        with(context) {
            when (id) {
                // Ids 0 and 8 both go through openVipPage, while id 1 starts VipActivity directly.
                0 -> 
                    openVipPage(this)
                

                1 -> 
                    startActivity(Intent(this, VipActivity::class.java))

                2 -> {
                    // Logged-in users reach their profile screen; everyone else is sent to phone
                    // verification first.
                    if (UserSession.isLoggedIn()) {
                        startActivity(Intent(this, UserActivity::class.java))
                    } else {
                        startActivity(Intent(this, PhoneVerifyActivity::class.java))
                    }
                }

                3 -> {
                    // Ids 3 and 6 lead to the same ProgressPreview call.
                    ProgressPreview.show(this)
                }

                4 -> {
                    startActivity(Intent(this, LanrotiaSettingsActivity::class.java))
                }

                5 -> {
                    val lastToastMessage = lastToast

                    startActivity(Intent(this, PhoneVerifyActivity::class.java))

                }

                6 -> {
                    ProgressPreview.show(this)
                }

                7 -> {
                    openAppMarket(this, "com.galterel.shufa")
                }

                8 -> {
                    openVipPage(this)
                }

                9 -> {
                    startActivity(Intent(this, PrivacyActivity::class.java))
                }

                // Ids 10 and 11 only make sure the cache directory exists. A null cacheDir throws
                // IllegalStateException, and apply makes the branch return the File itself.
                10 -> {
                    (cacheDir ?: throw IllegalStateException("cacheDir == null")).apply { mkdirs() }

                }

                11 -> {
                    (cacheDir ?: throw IllegalStateException("cacheDir == null")).apply { mkdirs() }
                }

                else -> this
            }
        }
}
