/*
 * Runnable that plays the exit animation of a toast popup: the root view shrinks to nothing around
 * a pivot while fading out, and a DismissOnAnimationEnd listener on the scale animation dismisses
 * the popup.
 */
package app.download;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import com.galterel.shufa.databinding.ToastViewBinding;

public final class ToastAnimator implements Runnable {
    public final float pivotX;
    public final float pivotY;
    public final ToastViewBinding binding;
    public final PopupWindow popupWindow;

    public ToastAnimator(float pivotX, float pivotY, ToastViewBinding binding, PopupWindow popupWindow) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.binding = binding;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void run() {
        ToastViewBinding binding = this.binding;
        PopupWindow popupWindow = this.popupWindow;
        // With this six-argument constructor the pivot is given in absolute pixels of the view, so
        // pivotX and pivotY mark the point the toast collapses into.
        Animation scaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                this.pivotX, this.pivotY);
        Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        // A 200 ms duration is set only on the scale animation.
        scaleAnim.setDuration(200L);
        scaleAnim.setInterpolator(new AccelerateInterpolator());
        // The fade reuses the accelerate interpolator instance, so both effects follow the same
        // curve.
        alphaAnim.setInterpolator(scaleAnim.getInterpolator());
        scaleAnim.setAnimationListener(new DismissOnAnimationEnd(popupWindow));
        // Passing false keeps the set from sharing one interpolator, so each child keeps its own.
        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);
        binding.rootView.startAnimation(animSet);
    }
}
