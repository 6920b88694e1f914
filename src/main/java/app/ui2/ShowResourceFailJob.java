/*
 * Coroutine body that shows a dialog on a SplashActivity, through its view model's dialog state,
 * with the localized app_resource_fail text. The work is done in a single step without suspending.
 * create makes a fresh instance holding the same activity for each continuation, and invoke runs
 * it with Unit as the resume value.
 */
package app.ui2;

import com.galterel.shufa.SplashActivity;

import app.actions.ConfirmDialogState;
import app.download.ViewUtilsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowResourceFailJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public ShowResourceFailJob(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowResourceFailJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowResourceFailJob) (Object) create(
            (CoroutineScope) coroutineScope,
            (Continuation<?>) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed as result is rethrown, so the dialog is not shown for a failed resume.
        ResultKt.throwOnFailure(result);
        this.activity.getViewModel().getDialogState().show(ViewUtilsKt.localizeText("app_resource_fail"));
        return Unit.INSTANCE;
    }
}
