// Stand-in for the ad SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): there are no ads
// here, so a splash load at once tells its listener that it failed with "no ad".
package com.bytedance.sdk.openadsdk;

public final class TTAdNative {
    /** Error code given when no ad is served. */
    public static final int NO_AD = 20001;

    TTAdNative() {
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad for code id " + slot.getCodeId()));
    }
}
