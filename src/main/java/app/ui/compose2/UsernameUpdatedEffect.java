/*
 * Coroutine body that shows a localized username_updated message in the user activity's snackbar
 * and then sets the view model's name state to false. create rebuilds it around the same activity
 * for a new continuation, and invoke chains create and invokeSuspend, which completes without
 * suspending.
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

public final class UsernameUpdatedEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserActivity activity;
    public UsernameUpdatedEffect(UserActivity userActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = userActivity;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UsernameUpdatedEffect(activity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((UsernameUpdatedEffect) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        String localizeText = ViewUtilsKt.localizeText("username_updated");
        int version = UserActivity.version;
        activity.showSnackbar(localizeText);
        // Writes Boolean.FALSE as an object because the state holds objects; composables that read
        // the name state recompose with false after this body runs.
        activity.getViewModel().getNameState().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
