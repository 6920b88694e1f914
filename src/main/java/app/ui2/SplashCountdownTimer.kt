/*
 * Counts down the splash ad, rewriting the skip button each tick and dismissing the splash when
 * time runs out.
 */
package app.ui2

import android.os.Build
import android.os.CountDownTimer
import android.text.Html

class SplashCountdownTimer(
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        SplashManager.dismissSplash()
    }

    override fun onTick(millisUntilFinished: Long) {
        val skipButton = SplashManager.skipButton ?: return
        // For example, 3400 ms left shows the label over a small 3, since integer division drops
        // the remainder.
        val text = SplashManager.skipLabel + "<br/><small>" + (millisUntilFinished / 1000) + "</small>"
        skipButton.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }
}
