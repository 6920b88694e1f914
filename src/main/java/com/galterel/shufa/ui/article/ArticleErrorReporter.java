/*
 * A coroutine body that reports a load failure by passing the text "error" to a callback taken
 * from its LanrotiaLoadState. The coroutine machinery calls create to bind a fresh copy to a
 * continuation, then invokeSuspend sends the report and finishes without suspending.
 */
package com.galterel.shufa.ui.article;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.dialog.LanrotiaLoadState;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ArticleErrorReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LanrotiaLoadState errorHandler;

    public ArticleErrorReporter(LanrotiaLoadState lanrotiaLoadState, Continuation continuation) {
        super(2, continuation);
        this.errorHandler = lanrotiaLoadState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ArticleErrorReporter(this.errorHandler, completion);
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // A new instance is made for each invocation, so only the stored handler is shared between
        // runs; the value invokeSuspend returns is dropped and Unit is returned instead.
        ArticleErrorReporter reporter = (ArticleErrorReporter) create((CoroutineScope) p1, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        reporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed $result is rethrown here, before the callback is reached.
        kotlin.ResultKt.throwOnFailure($result);
        this.errorHandler.getContentTwo().invoke("error");
        return Unit.INSTANCE;
    }
}
