/*
 * Runs PhoneAuthManager.handleAuthFailure on the held manager as a coroutine body that never
 * suspends. invoke builds a copy bound to the given continuation and runs its body at once, so
 * each invoke performs exactly one handleAuthFailure.
 */
package app.cache.clear;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CacheClearLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PhoneAuthManager cache;

    public CacheClearLambda(PhoneAuthManager phoneAuthManager, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.cache = phoneAuthManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Only the manager is carried over and the value argument is ignored, so every copy acts
        // on the same manager.
        return new CacheClearLambda(this.cache, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CacheClearLambda lambda = (CacheClearLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the manager is touched.
        kotlin.ResultKt.throwOnFailure(result);
        PhoneAuthManager.handleAuthFailure(cache);
        return Unit.INSTANCE;
    }
}
