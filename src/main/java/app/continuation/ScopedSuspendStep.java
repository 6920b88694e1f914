package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import y1.i;

// Continuation step bound to a context that hands the resumed result back after checking it.
public final class ScopedSuspendStep extends c_2 {
    public ScopedSuspendStep(i context, d_2 completion) {
        super(context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Same check as SuspendStep; the result is returned unchanged only after it completes.
        a.a_2.k(result);
        return result;
    }
}
