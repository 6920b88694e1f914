/*
 * Ad SDK init callback for a SplashActivity. On failure it prints the code and message and
 * dismisses the splash at once. On success it builds a splash AdSlot sized to the screen and
 * requests a splash ad with a 5000 ms timeout, using SplashAdListener as the listener. Before the
 * request it also stores a new SplashAdLogger in SplashManager.listener.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galterel.shufa.SplashActivity;

import java.lang.ref.WeakReference;

import app.download.LocaleUtils;

import kotlin.Lazy;

public final class SplashAdLoadCallback implements TTAdSdk.Callback {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void fail(int code, String message) {
        System.out.println("fail " + code + " " + message);
        SplashManager.dismissSplash();
    }

    @Override
    public final void success() {
        WeakReference<Activity> currentActivity = SplashManager.currentActivity;
        AdSlot.Builder builder = new AdSlot.Builder();
        Lazy lazyTraditionalFlag = LocaleUtils.INSTANCE.getLazyTraditionalFlag();
        String manufacturer = Build.MANUFACTURER;
        // Huawei devices use a dedicated splash code id
        AdSlot.Builder codeIdBuilder = builder.setCodeId(kotlin.jvm.internal.Intrinsics.areEqual(manufacturer, "HUAWEI") ? "YOUR_HUAWEI_SPLASH_CODE_ID" : "YOUR_SPLASH_CODE_ID");
        Context splashActivityObj = this.activity;
        // The accepted image size is the full display in pixels, for example 1080 by 2400 on such
        // a screen.
        AdSlot adSlot = codeIdBuilder.setImageAcceptedSize(splashActivityObj.getApplicationContext().getResources().getDisplayMetrics().widthPixels, splashActivityObj.getApplicationContext().getResources().getDisplayMetrics().heightPixels).build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(splashActivityObj);
        SplashAdListener listener = new SplashAdListener();
        WeakReference<Activity> activityWeakReference = SplashManager.currentActivity;
        SplashManager.listener = new SplashAdLogger();
        adNative.loadSplashAd(adSlot, listener, 5000);
    }
}
