/*
 * Coroutine body that shows a centered toast with the localized "error_retry" message through the
 * captured context; the argument it is invoked with is not used.
 */
package app.garranex.compose;

import android.content.Context;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.download.ViewUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RetryToastContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public RetryToastContinuation(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RetryToastContinuation(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh instance for the given continuation and runs the body at once; the body
        // never suspends, so Unit comes straight back.
        return ((RetryToastContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result given on resume is rethrown here before any toast is shown.
        kotlin.ResultKt.throwOnFailure(obj);
        String localizeText = ViewUtilsKt.localizeText("error_retry");
        ViewUtilsKt.showCenterToast(this.$context, localizeText, 1);
        return Unit.INSTANCE;
    }
}
