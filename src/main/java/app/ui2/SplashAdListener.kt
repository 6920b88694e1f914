/*
 * Reacts to the splash ad SDK's load and render callbacks. Any load or render failure dismisses
 * the splash through SplashManager. A render success stores the ad there, installs the shared
 * listener, adds the ad view and a custom cover with a skip button to the shared container, then
 * starts a five-second countdown that updates that button.
 */
package app.ui2

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import app.download.setVisibleOrGone
import app.download.styleStatusBar
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.galterel.shufa.SplashActivity
import com.galterel.shufa.databinding.AdCoverBinding

class SplashAdListener : TTAdNative.CSJSplashAdListener {

    override fun onSplashLoadFail(err: CSJAdError?) {
        Log.i("SplashActivity", "onError code = ${err?.code} msg = ${err?.msg}")
        SplashManager.dismissSplash()
    }

    /**
     * Loading alone shows nothing; the ad is displayed only once rendering succeeds.
     */
    override fun onSplashLoadSuccess(d: CSJSplashAd?) {
        Log.i("SplashActivity", "onSplashAdLoad")
    }

    override fun onSplashRenderFail(t: CSJSplashAd?, err: CSJAdError?) {
        Log.i("SplashActivity", "onError code = ${err?.code} msg = ${err?.msg}")
        SplashManager.dismissSplash()
    }

    override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
        Log.i("SplashActivity", "onSplashRenderSuccess")
        SplashManager.splashAd = splashAd

        // 隐藏 SDK 自带的跳过按钮，改用下面添加的自定义跳过按钮
        splashAd?.hideSkipButton();

        splashAd?.setSplashAdListener(SplashManager.listener);
        splashAd?.splashView?.let { v ->
            SplashManager.splashContainer?.addView(v)
            (SplashManager.splashContainer?.parent as? View)?.let { setVisibleOrGone(it, true) }

            SplashManager.splashContainer?.let {
                val binding = AdCoverBinding.inflate(LayoutInflater.from(it.context))
                val skipButton = binding.skip
                skipButton.text = SplashManager.skipLabel
                skipButton.setOnClickListener(DismissSplashOnClick())

                binding.root.setOnClickListener(ThrottledClickListener(System.currentTimeMillis()))
                // Added after the ad view, so the cover is drawn over it in the container.
                SplashManager.splashContainer?.addView(binding.root)
                
                // Stored so SplashCountdownTimer.onTick can rewrite its label; 5000 ms with 1000
                // ms ticks runs about five seconds before onFinish dismisses the splash.
                SplashManager.skipButton = skipButton
                SplashManager.countDownTimer = SplashCountdownTimer(5000, 1000).apply { start() }
            }
        }
        (SplashManager.currentActivity.get() as? SplashAdHost)?.let {
            styleStatusBar(it as SplashActivity, 0, isLightStatusBar = false)
        }
    }
}
