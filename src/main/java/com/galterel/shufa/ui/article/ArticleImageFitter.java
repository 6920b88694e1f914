/*
 * Fits a decoded page bitmap into a PdfActivity pager item: it reads the pager's current size,
 * caps zoom at 4x, then loads the given ImageSource and sets a starting scale and center derived
 * from the bitmap's size. The activity, holder, bitmap and source are fixed at construction and
 * passed on to each fresh instance that create returns.
 */
package com.galterel.shufa.ui.article;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.galterel.shufa.data.LanrotiaWork;
import com.galterel.shufa.databinding.WorkImageBinding;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ArticleImageFitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final ImageSource $source;
    public final PdfActivity activity;
    public final PdfActivity.ImageViewHolder holder;

    public ArticleImageFitter(PdfActivity pdfActivity, PdfActivity.ImageViewHolder imageViewHolder, Bitmap bitmap, ImageSource imageSource, Continuation continuation) {
        super(2, continuation);
        this.activity = pdfActivity;
        this.holder = imageViewHolder;
        this.$bitmap = bitmap;
        this.$source = imageSource;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ArticleImageFitter(this.activity, this.holder, this.$bitmap, this.$source, completion);
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        ArticleImageFitter fitter = (ArticleImageFitter) create((CoroutineScope) p1, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        LanrotiaWork lanrotiaWork = PdfActivity.Companion.getCurrentWork();
        // The pager must already be laid out; a width and height of zero send the code to the
        // height branch with a scale of zero.
        float screenWidth = activity.getBinding().viewPager.getWidth();
        float screenHeight = activity.getBinding().viewPager.getHeight();
        this.holder.getBinding().imageView.setMaxScale(4.0f);
        // Fit the longer side of the view
        float scale = screenWidth > screenHeight ? ((1.0f * screenWidth) / this.$bitmap.getWidth()) : (1.0f * screenHeight) / this.$bitmap.getHeight();
        // Example: a 1080x1920 pager and a 1000x2000 bitmap give scale 1920 / 2000 = 0.96 and
        // center (500, 960); a 1920x1080 pager with the same bitmap gives scale 1.92 and center
        // (960, 540). The bitmap's sides must be nonzero for the scale to be finite.
        PointF center = screenWidth > screenHeight ? new PointF(((((float) this.$bitmap.getWidth()) * scale) / 2.0f), screenHeight / 2.0f) : new PointF(((float) this.$bitmap.getWidth()) / 2.0f, (((float) this.$bitmap.getHeight()) * scale) / 2.0f);
        WorkImageBinding binding = this.holder.getBinding();
        binding.imageView.setImage(this.$source);
        binding.imageView.setScaleAndCenter(scale, center);
        return Unit.INSTANCE;
    }
}
