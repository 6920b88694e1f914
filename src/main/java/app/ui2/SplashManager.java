/*
 * Static holder for splash ad state: the current activity, ad, container, skip button, countdown
 * timer and listener. Loading this class first initializes the ad SDK with NoPermissionController.
 * dismissSplash hides the container's parent, marks the ad finished and starts MainActivity once
 * loading is also done, then clears the shared views.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galterel.shufa.App;
import com.galterel.shufa.MainActivity;
import com.galterel.shufa.SplashActivity;

import java.lang.ref.WeakReference;

import app.download.ViewUtilsKt;
import app.util3.MiscUtils;

public abstract class SplashManager {
    public static final String skipLabel = MiscUtils.INSTANCE.lookupValue("跳过", "跳過");
    /**
     * A weak reference, so this static field does not keep a finished activity alive; get returns
     * null once it is cleared, and the reference starts out holding null.
     */
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    public static SplashAdLogger listener;
    public static CSJSplashAd splashAd;
    public static FrameLayout splashContainer;
    public static Button skipButton;
    public static CountDownTimer countDownTimer;

    static {
        TTAdSdk.init(App.get(), new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").appName(
            ViewUtilsKt.localizeText("app_name")).useTextureView(true).titleBarTheme(1).debug(false).directDownloadNetworkType(4).useMediation(false).customController(new NoPermissionController()).supportMultiProcess(false).build());
    }

    public static void dismissSplash() {
        Activity activity = currentActivity.get();
        if (activity != null && activity instanceof SplashHost) {
            View parentView = null;
            FrameLayout container = splashContainer;
            ViewParent parent = container != null ? container.getParent() : null;
            if (parent instanceof View) parentView = (View) parent;
            if (parentView != null) ViewUtilsKt.setVisibleOrGone(parentView, false);
            // The cast requires that any current SplashHost is a SplashActivity; any other
            // SplashHost would throw ClassCastException here.
            SplashActivity splashActivity = (SplashActivity) (SplashHost) activity;
            splashActivity.adFinished = true;
            ViewUtilsKt.styleStatusBar(splashActivity, 0, true);
            // Start the main screen once both the ad and the loading are done
            if (splashActivity.loadFinished && !splashActivity.mainStarted) {
                splashActivity.mainStarted = true;
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            }
        }
        // Cleanup runs even when no SplashActivity is current. countDownTimer is cancelled but
        // left set, so a repeat call cancels it again while the other fields are already null.
        FrameLayout container2 = splashContainer;
        if (container2 != null) container2.removeAllViews();
        splashContainer = null;
        listener = null;
        skipButton = null;
        CountDownTimer countDownTimer2 = countDownTimer;
        if (countDownTimer2 != null) countDownTimer2.cancel();
    }
}
