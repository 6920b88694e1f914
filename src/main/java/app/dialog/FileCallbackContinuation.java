/*
 * Coroutine body that passes a captured File to the owner's getContentOne callback and completes
 * without suspending. create copies the owner and file into a new instance bound to the given
 * continuation, and invoke runs that copy with Unit as its result.
 */
package app.dialog;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

// FileCallbackContinuation - Coroutine continuation for file content callback
public final class FileCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LanrotiaLoadState owner;
    public final File file;

    public FileCallbackContinuation(LanrotiaLoadState owner, File file, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FileCallbackContinuation(this.owner, this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FileCallbackContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure it is rethrown here, before the callback runs.
        kotlin.ResultKt.throwOnFailure(result);
        // Whatever the callback returns is dropped, and the coroutine always completes with Unit.
        owner.getContentOne().invoke(file);
        return Unit.INSTANCE;
    }
}
