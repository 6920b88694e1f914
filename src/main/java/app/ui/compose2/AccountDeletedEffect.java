/*
 * Coroutine body that shows a snackbar through the user activity's view model, with localized
 * account_deleted, info and ok texts. The snackbar is centred horizontally and its action is a
 * UserMenuAction. create rebuilds the lambda around the same activity for a new continuation, and
 * invoke chains create and invokeSuspend, which finishes in one step without suspending.
 */
package app.ui.compose2;

import com.galterel.shufa.ui.dashboard.UserActivity;

import androidx.compose.ui.Alignment;
import app.download.ViewUtilsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AccountDeletedEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserActivity activity;
    public AccountDeletedEffect(UserActivity userActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = userActivity;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AccountDeletedEffect(activity, continuation);
    }
    @Override
    public final Object invoke(Object value, Object completion) {
        // The scope argument is only cast and never read, since create ignores its first argument.
        return ((AccountDeletedEffect) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        int version = UserActivity.version;
        // UserMenuAction is built with mode 3 and handles the snackbar action; the result of show
        // is not used, and the body returns Unit right after.
        activity.getViewModel().getSnackbarHostState().show(ViewUtilsKt.localizeText("account_deleted"), ViewUtilsKt.localizeText("info"), null, ViewUtilsKt.localizeText("ok"), Alignment.Companion.getCenterHorizontally(), new UserMenuAction(activity, 3));
        return Unit.INSTANCE;
    }
}
