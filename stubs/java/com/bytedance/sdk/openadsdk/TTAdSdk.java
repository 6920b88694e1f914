// Stand-in for the Pangle (CSJ) ad SDK's entry point, com.bytedance.sdk.openadsdk.TTAdSdk.
// Here it shows no ad: init only records that it ran, start reports success once init has run
// (failure otherwise), and every splash load then reports "no ad", so the app's own no-ad path goes on.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile boolean initialized;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config) {
        initialized = true;
    }

    public static void start(Callback callback) {
        if (initialized) {
            callback.success();
        } else {
            callback.fail(4000, "TTAdSdk.init has not been called");
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
