/*
 * Writes the formatted cache size into a Compose MutableState from inside a coroutine. create
 * makes a fresh copy bound to a new continuation. invoke calls create and then runs the body once
 * without suspending, so the state is set before invoke returns Unit. Because the value lives in a
 * MutableState, composables that read it are recomposed with the new text.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;

import app.download.CacheUtils;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

public final class SearchStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The state that receives the result of CacheUtils.formatCacheSize. Any previous value is
     * overwritten on each run.
     */
    public final MutableState state;

    public SearchStateUpdater(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchStateUpdater(this.state, continuation);
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SearchStateUpdater searchStateUpdater = (SearchStateUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        searchStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, before the state is touched, so the old value stays in
        // place.
        kotlin.ResultKt.throwOnFailure(obj);
        this.state.setValue(CacheUtils.formatCacheSize());
        return Unit.INSTANCE;
    }
}
