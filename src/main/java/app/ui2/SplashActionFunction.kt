package app.ui2

import android.app.Activity
import com.galterel.shufa.SplashActivity
import com.galterel.shufa.databinding.ActivitySplashBinding

/**
 * Splash screen action selected by [kind]: inflates the layout binding or finishes the activity.
 */
class SplashActionFunction(val activity: SplashActivity, val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        val host: Activity = activity
        return when (kind) {
            // Kind 0 returns the inflated binding; every other kind finishes the activity and
            // returns Unit.
            0 -> ActivitySplashBinding.inflate(host.layoutInflater)
            else -> {
                host.finish()
                Unit
            }
        }
    }
}
