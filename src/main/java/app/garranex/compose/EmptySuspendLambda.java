/*
 * A one-argument suspend body that does no work: invoke builds a fresh copy bound to the given
 * continuation, and that copy's invokeSuspend rethrows a failed result or otherwise returns Unit
 * without suspending.
 */
package app.garranex.compose;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;


public final class EmptySuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public EmptySuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // create always passes arity 1, matching Function1.
        return new EmptySuspendLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EmptySuspendLambda) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
