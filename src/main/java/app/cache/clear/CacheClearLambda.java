package app.cache.clear;

import A1.SuspendLambda;

import S1.CoroutineScope;

import t1.Unit;

import z1.CoroutineSingletons;

/**
 * Coroutine body that calls PhoneAuthManager.handleAuthFailure on the held manager once. It has no
 * suspension point, so it finishes in a single step.
 */
public final class CacheClearLambda extends SuspendLambda implements H1.Function2 {
    public final PhoneAuthManager cache;

    public CacheClearLambda(PhoneAuthManager phoneAuthManager, y1.Continuation completion) {
        super(2, completion);
        this.cache = phoneAuthManager;
    }

    @Override
    public final y1.Continuation create(Object value, y1.Continuation completion) {
        return new CacheClearLambda(this.cache, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body runs right away on a fresh copy and Unit is always returned, so callers never
        // get the suspended marker.
        CacheClearLambda lambda = (CacheClearLambda) create((CoroutineScope) scope, (y1.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        V.b.l(result);
        PhoneAuthManager.handleAuthFailure(cache);
        return Unit.INSTANCE;
    }
}
