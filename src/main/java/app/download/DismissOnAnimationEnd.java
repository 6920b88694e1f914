/*
 * Animation listener that dismisses the captured PopupWindow when the animation it is attached to
 * ends; start and repeat events are ignored.
 */
package app.download;

import android.view.animation.Animation;
import android.widget.PopupWindow;

public final class DismissOnAnimationEnd implements Animation.AnimationListener {
    public final PopupWindow popupWindow;

    public DismissOnAnimationEnd(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * Dismissing here, not earlier, keeps the popup on screen while the animation plays.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.popupWindow.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
