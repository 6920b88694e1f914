/*
 * Click listener that dismisses the splash only when more than CLICK_INTERVAL, 2000 ms, has passed
 * since the time given at construction; for example, a listener built at t and clicked at t+1500
 * does nothing.
 */
package app.ui2;

import android.view.View;

import app.download.DateFormats;

import kotlin.Lazy;

public final class ThrottledClickListener implements View.OnClickListener {
    // 每次点击时间间隔
    private static final long CLICK_INTERVAL = 2000L;
    public final long lastClickTime;

    public ThrottledClickListener(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    @Override
    public final void onClick(View view) {
        Lazy lazyFormatter = DateFormats.dateFormat;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > CLICK_INTERVAL) {
            SplashManager.dismissSplash();
        }
    }
}
