/*
 * Splash ad listener that logs show and click events. On close it logs the close type and always
 * dismisses the splash through SplashManager.
 */
package app.ui2;

import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public final class SplashAdLogger implements CSJSplashAd.SplashAdListener {
    public SplashAdLogger() {
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
        // Close types 1, 2 and 3 each get their own log line; any other value logs nothing but
        // still reaches the dismiss call.
        if (closeType != 1) {
            if (closeType != 2) {
                if (closeType == 3) {
                    Log.d("SplashActivity", "点击跳转");
                }
            } else {
                Log.d("SplashActivity", "开屏广告点击倒计时结束");
            }
        } else {
            Log.d("SplashActivity", "开屏广告点击跳过");
        }
        SplashManager.dismissSplash();
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd csjSplashAd) {
        Log.i("SplashActivity", "onSplashAdShow");
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd csjSplashAd) {
        Log.i("SplashActivity", "onSplashAdClick");
    }
}
