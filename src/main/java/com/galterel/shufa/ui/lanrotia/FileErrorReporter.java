/*
 * A coroutine body that reports a corrupted file by passing the text "file corrupted" to a
 * callback held by its LanrotiaLoadState; each run uses a fresh instance and never suspends.
 */
package com.galterel.shufa.ui.lanrotia;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.dialog.LanrotiaLoadState;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FileErrorReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LanrotiaLoadState errorHandler;

    public FileErrorReporter(LanrotiaLoadState lanrotiaLoadState, Continuation continuation) {
        super(2, continuation);
        this.errorHandler = lanrotiaLoadState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies only the handler; the value argument is ignored, so every run starts with the
        // same handler and a new continuation.
        return new FileErrorReporter(this.errorHandler, completion);
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // A new instance per call keeps runs independent; invokeSuspend's return value is
        // discarded and Unit returned.
        FileErrorReporter reporter = (FileErrorReporter) create((CoroutineScope) p1, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when $result holds a failure, so the message is sent only on a normal start.
        kotlin.ResultKt.throwOnFailure($result);
        errorHandler.getContentTwo().invoke("file corrupted");
        return Unit.INSTANCE;
    }
}
