/*
 * Coroutine body that launches a TextUpdateScope coroutine on the IO dispatcher inside the
 * captured scope, passes the cache state along, and returns at once. create copies both captured
 * values into a new instance for each continuation, and invoke chains create and invokeSuspend.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ClearCacheEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final MutableState cacheState;
    public ClearCacheEffect(CoroutineScope scope, MutableState cacheState, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.cacheState = cacheState;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearCacheEffect(scope, cacheState, continuation);
    }
    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ClearCacheEffect) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The job is started in the captured scope, not the one handed to invoke, and is not
        // awaited, so this body ends before the IO work does; CoroutineStart.DEFAULT schedules it
        // immediately.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TextUpdateScope(cacheState, null));
        return Unit.INSTANCE;
    }
}
