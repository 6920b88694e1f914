package app.dialog;

import app.common.Unit;
import app.continuation.SuspendLambda;
import app.coroutines.Continuation;
import app.functions.ComposableFunction2;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultHolder;
import app.scope.CoroutineScope;

// StringCallbackContinuation - Coroutine continuation for string content callback
public final class StringCallbackContinuation extends SuspendLambda implements ComposableFunction2 {
    public final LanrotiaLoadState owner;
    public final String text;

    public StringCallbackContinuation(LanrotiaLoadState owner, String text, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.text = text;
    }

    /**
     * The scope value is ignored; only owner and text carry over to the new instance.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StringCallbackContinuation(this.owner, this.text, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StringCallbackContinuation) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the callback runs. Otherwise contentTwo receives the
        // text once, with no suspension.
        ResultHolder.throwOnFailure(result);
        owner.contentTwo.invoke(text);
        return Unit.INSTANCE;
    }
}
