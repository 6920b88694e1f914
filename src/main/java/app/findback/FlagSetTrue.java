/*
 * Coroutine body that writes true into a Compose MutableState shared with whoever built it, then
 * returns Unit without suspending.
 */
package app.findback;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlagSetTrue extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create passes this same state instance to each new copy, so every run writes to one shared
     * object.
     */
    public final MutableState flag;

    public FlagSetTrue(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.flag = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast to CoroutineScope and Continuation, so a caller passing other
        // types gets a ClassCastException.
        return ((FlagSetTrue) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new FlagSetTrue(this.flag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
