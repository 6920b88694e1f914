package app.continuation;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Continuation step that hands the resumed result back after checking it.
public final class SuspendStep extends ContinuationImpl {
    public SuspendStep(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If this call throws, the exception propagates and no result is returned.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
