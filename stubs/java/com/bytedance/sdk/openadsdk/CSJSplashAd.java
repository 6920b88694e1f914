// Stand-in for the ad SDK's loaded splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd). The
// stand-in SDK never loads an ad, so nothing implements it; it holds the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    View getSplashView();

    void hideSkipButton();

    void setSplashAdListener(SplashAdListener listener);
}
