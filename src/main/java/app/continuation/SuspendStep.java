package app.continuation;

import A1.h_2;
import kotlin.coroutines.Continuation;

// Continuation step that hands the resumed result back after checking it.
public final class SuspendStep extends h_2 {
    public SuspendStep(d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If this call throws, the exception propagates and no result is returned.
        a.a_2.k(result);
        return result;
    }
}
