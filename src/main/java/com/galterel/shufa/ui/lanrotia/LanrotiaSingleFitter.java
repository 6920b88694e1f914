/*
 * Shows one bitmap in a single-item holder and pads it to suit the container's shape. It applies
 * the view model's orientation, sets the bitmap with tiling off, picks side or top-and-bottom
 * padding by comparing $x with the container's width-to-height ratio, and measures how far the
 * target size lies from the container size. That difference and the container size go to a JinMode
 * runnable posted to the image view. Here invoke returns invokeSuspend's result, the Boolean from
 * post, rather than Unit.
 */
package com.galterel.shufa.ui.lanrotia;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.galterel.shufa.databinding.SingleItemBinding;

import app.ui.lanrotia.JinMode;

import java.util.List;

import app.download.ViewUtilsKt;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LanrotiaSingleFitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final int $targetHeight;
    public final int $targetWidth;
    public final float $x;
    public final SingleActivity activity;
    public final SingleActivity.SingleViewHolder holder;

    /**
     * f, i and i2 are stored as $x, $targetWidth and $targetHeight, in that order.
     */
    public LanrotiaSingleFitter(SingleActivity singleActivity, SingleActivity.SingleViewHolder singleViewHolder, Bitmap bitmap, float f, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.activity = singleActivity;
        this.holder = singleViewHolder;
        this.$bitmap = bitmap;
        this.$x = f;
        this.$targetWidth = i;
        this.$targetHeight = i2;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LanrotiaSingleFitter(this.activity, this.holder, this.$bitmap, this.$x, this.$targetWidth, this.$targetHeight, completion);
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        return ((LanrotiaSingleFitter) (Object) create((CoroutineScope) p1, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        List list = SingleActivity.pendingSingles;
        // With a zero height and a positive width the ratio tested below is infinite, so the else
        // branch runs; the target width and height are divisors and must be nonzero.
        int screenWidth = activity.getBinding().container.getWidth();
        int screenHeight = activity.getBinding().container.getHeight();
        this.holder.binding.imageView.setOrientation(this.activity.getViewModel().getScreenOrientation().getIntValue());
        SingleItemBinding binding = holder.binding;
        binding.imageView.setImage(ImageSource.bitmap(this.$bitmap).tilingDisabled());
        float diff;
        // Wider than the view: pad left and right, otherwise top and bottom
        if (this.$x > screenWidth * 1.0f / screenHeight) {
            int padding = (int) ViewUtilsKt.dpToPx(30);
            binding.imageView.setPadding(padding, 0, padding, 0);
            diff = ((float) Math.abs(this.$targetWidth - screenWidth)) / ((float) this.$targetWidth);
        } else {
            int padding = (int) ViewUtilsKt.dpToPx(30);
            binding.imageView.setPadding(0, padding, 0, padding);
            diff = ((float) Math.abs(this.$targetHeight - screenHeight)) / ((float) this.$targetHeight);
        }
        // View.post returns true when the runnable was queued, and that flag is what the caller
        // receives; JinMode runs later from the view's message queue with the diff computed here.
        return binding.imageView.post(new JinMode(this.holder, diff, screenWidth, screenHeight));
    }
}
