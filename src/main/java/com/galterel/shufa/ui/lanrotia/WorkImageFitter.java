/*
 * Sets a bitmap into a WorkActivity page holder and, when the shared image-scale flag is on, gives
 * it a starting scale and center fitted to the content layout less a 20dp margin. When the flag is
 * off, the image is set with no scale or center call.
 */
package com.galterel.shufa.ui.lanrotia;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.galterel.shufa.databinding.WorkImageBinding;

import app.download.ViewUtilsKt;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import analyze.AnalyzeState;

public final class WorkImageFitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final WorkActivity activity;
    public final WorkActivity.ImageViewHolder holder;

    public WorkImageFitter(WorkActivity workActivity, WorkActivity.ImageViewHolder imageViewHolder, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.activity = workActivity;
        this.holder = imageViewHolder;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WorkImageFitter(this.activity, this.holder, this.$bitmap, completion);
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        WorkImageFitter fitter = (WorkImageFitter) create((CoroutineScope) p1, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        int x = WorkActivity.currentPosition;
        // bottomY holds the layout width and rightX the height, each less 20dp; dividing by 1.0f
        // leaves the value unchanged.
        float bottomY = ((float) (activity.getBinding().contentLayout.getWidth() - ((int) ViewUtilsKt.dpToPx(20)))) / 1.0f;
        float rightX = (float) (activity.getBinding().contentLayout.getHeight() - ((int) ViewUtilsKt.dpToPx(20)));
        holder.getBinding().imageView.setImage(ImageSource.bitmap(this.$bitmap));
        // The flag must hold a non-null Boolean, or the unboxing throws.
        if (((Boolean) AnalyzeState.INSTANCE.getImageScaleState().getValue()).booleanValue()) {
            float scaleX = bottomY > rightX ? (bottomY * 1.0f) / ((float) this.$bitmap.getWidth()) : (rightX * 1.0f) / ((float) this.$bitmap.getHeight());
            // Capping at the view's max scale keeps a small bitmap in a large layout from being
            // zoomed past that limit.
            scaleX = Math.min(scaleX, this.holder.getBinding().imageView.getMaxScale());
            float rightX2 = bottomY > rightX ? ((float) this.$bitmap.getWidth()) * scaleX : (float) this.$bitmap.getWidth();
            float bottomY2 = bottomY > rightX ? rightX : ((float) this.$bitmap.getHeight()) * scaleX;
            // In a tall view the image is aligned to its right edge
            PointF center = bottomY > rightX ? new PointF(rightX2 / 2.0f, bottomY2 / 2.0f) : new PointF(((float) this.$bitmap.getWidth()) - (bottomY / 2.0f), bottomY2 / 2.0f);
            WorkImageBinding binding = this.holder.getBinding();
            binding.imageView.setScaleAndCenter(scaleX, center);
        }
        return Unit.INSTANCE;
    }
}
