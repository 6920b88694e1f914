package app.continuation;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

// Continuation step bound to a context that hands the resumed result back after checking it.
public final class ScopedSuspendStep extends ContinuationImpl {
    public ScopedSuspendStep(CoroutineContext context, Continuation<Object> completion) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Same check as SuspendStep; the result is returned unchanged only after it completes.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
