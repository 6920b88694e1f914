/*
 * Coroutine body that passes a captured String to the owner's getContentTwo callback and then
 * finishes, never suspending. create copies the owner and text into a fresh instance bound to the
 * given continuation, and invoke runs that copy starting from Unit.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

// StringCallbackContinuation - Coroutine continuation for string content callback
public final class StringCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LanrotiaLoadState owner;
    public final String text;

    public StringCallbackContinuation(LanrotiaLoadState owner, String text, Continuation continuation) {
        // Arity 2 covers the scope and continuation that invoke is given.
        super(2, continuation);
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StringCallbackContinuation(this.owner, this.text, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StringCallbackContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown here, so the callback never sees it.
        kotlin.ResultKt.throwOnFailure(result);
        // The callback's return value is ignored, and the coroutine always completes with Unit.
        owner.getContentTwo().invoke(text);
        return Unit.INSTANCE;
    }
}
