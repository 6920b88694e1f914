/*
 * Shows an image file in a single-item holder: the file and holder are captured when the coroutine
 * is built, and invokeSuspend hands the view a URI source built from the file's absolute path with
 * tiling turned off.
 */
package com.galterel.shufa.ui.lanrotia;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import com.davemorrissey.labs.subscaleview.ImageSource;

import java.io.File;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class LanrotiaFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;
    public final SingleActivity.SingleViewHolder holder;

    public LanrotiaFileLoader(SingleActivity.SingleViewHolder singleViewHolder, File file, Continuation continuation) {
        super(2, continuation);
        this.holder = singleViewHolder;
        this.$file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance with the same file and holder, so one loader can be
        // launched more than once.
        return new LanrotiaFileLoader(this.holder, this.$file, completion);
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        LanrotiaFileLoader loader = (LanrotiaFileLoader) create((CoroutineScope) p1, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // The absolute path does not depend on the working directory; the file's existence is not
        // checked before the source is built.
        holder.binding.imageView.setImage(ImageSource.uri(this.$file.getAbsolutePath()).tilingDisabled());
        return Unit.INSTANCE;
    }
}
