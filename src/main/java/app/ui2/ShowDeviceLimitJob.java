/*
 * Coroutine body that logs the user out locally, then shows a dialog saying the account went over
 * the limit of devices logged in at once. The logout clears the stored login flag, VIP flag and
 * user id, sets UserSession.isVipUser to false and then calls UserSession.refreshLoginState. The
 * dialog goes to the ConfirmDialogState store of the MainActivity view model.
 */
package app.ui2;

import com.galterel.shufa.MainActivity;
import com.galterel.shufa.data.GalterelUser;

import app.actions.ConfirmDialogState;
import app.lanrotia.dao.AppSettings;
import app.lanrotia.dao.PrefKeys;
import app.lanrotia.dao.UserSession;
import app.util3.MiscUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowDeviceLimitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ShowDeviceLimitJob(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowDeviceLimitJob(activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowDeviceLimitJob) (Object) create(
            (CoroutineScope) coroutineScope,
            (Continuation<?>) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        GalterelUser currentUser = UserSession.currentUser;
        AppSettings settings = AppSettings.instance;
        PrefKeys prefKeys = PrefKeys.defaultKey;
        settings.getClass();
        // All four resets run before refreshLoginState, so it is called only after the stored
        // login state is already cleared; the user id becomes an empty string and is not removed.
        AppSettings.putBoolean2("userItem_login", false);
        AppSettings.putBoolean2(PrefKeys.IsVip.key, false);
        UserSession.isVipUser = false;
        AppSettings.putString2("userItem_id", "");
        UserSession.refreshLoginState();
        int stable = MainActivity.$stable;
        // lookupValue receives a simplified and a traditional Chinese form of the same message,
        // and its result is shown.
        String message = MiscUtils.lookupValue("已超过同一帐号最多允许设备同时登录上限，当前已退出登录，请重新登录", "已超過同一帳號最多允許設備同時登錄上限，當前已退出登錄，請重新登錄");
        // Only the store and the message are non-null; every other reference argument is null and
        // the boolean is false.
        ConfirmDialogState.show(
            activity.getMainViewModel().store,
            message,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            510
        );
        return Unit.INSTANCE;
    }
}
