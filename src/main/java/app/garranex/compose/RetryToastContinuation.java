package app.garranex.compose;

import android.content.Context;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.download.ViewUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Shows a center toast with the localized "error_retry" text; unlike ShowRetryErrorContinuation it
 * touches no snackbar or dialog state and needs only a Context.
 */
public final class RetryToastContinuation extends j implements e_2 {
    public final Context $context;

    public RetryToastContinuation(Context context, d_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new RetryToastContinuation(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RetryToastContinuation) create(obj, (d_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a coroutineSingletons = a.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String localizeText = ViewUtilsKt.localizeText("error_retry");
        ViewUtilsKt.showCenterToast(this.$context, localizeText, 1);
        return p_2.a;
    }
}
