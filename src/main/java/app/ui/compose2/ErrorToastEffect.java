/*
 * Coroutine body that shows a localized error_try_later message through the user activity's
 * snackbar and ends without suspending. create makes a new instance holding the same activity for
 * each continuation, and invoke chains create and invokeSuspend.
 */
package app.ui.compose2;

import com.galterel.shufa.ui.dashboard.UserActivity;

import app.download.ViewUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserActivity activity;
    public ErrorToastEffect(UserActivity userActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = userActivity;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ErrorToastEffect(activity, continuation);
    }
    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ErrorToastEffect) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows any exception carried in the result before the UI call runs; on
        // a normal start the result is Unit, and this passes.
        kotlin.ResultKt.throwOnFailure(result);
        int version = UserActivity.version;
        activity.showSnackbar(ViewUtilsKt.localizeText("error_try_later"));
        return Unit.INSTANCE;
    }
}
