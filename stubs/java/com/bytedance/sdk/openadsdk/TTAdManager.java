// Stand-in for the ad SDK's manager (com.bytedance.sdk.openadsdk.TTAdManager), as returned by
// TTAdSdk.getAdManager(): it names this stand-in's version and makes the TTAdNative that loads no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public String getSdkVersion() {
        return "stand-in (no ads)";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
