/*
 * Coroutine body that runs the same local logout as ShowDeviceLimitJob: it clears the stored login
 * flag, VIP flag and user id, resets UserSession.isVipUser and calls refreshLoginState. It then
 * shows a login-expired confirm dialog. That dialog has localized info, cancel and login texts and
 * receives a MainEventHandler for the activity built with the argument 6.
 */
package app.ui2;

import com.galterel.shufa.MainActivity;
import com.galterel.shufa.data.GalterelUser;

import app.actions.ConfirmDialogState;
import app.lanrotia.dao.AppSettings;
import app.lanrotia.dao.PrefKeys;
import app.lanrotia.dao.UserSession;
import app.download.ViewUtilsKt;
import app.util3.MiscUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowLoginExpiredJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ShowLoginExpiredJob(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowLoginExpiredJob(activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowLoginExpiredJob) (Object) create(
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
        // These writes come before refreshLoginState, so it is called only after the login flag,
        // VIP flag and user id are reset.
        AppSettings.putBoolean2("userItem_login", false);
        AppSettings.putBoolean2(PrefKeys.IsVip.key, false);
        UserSession.isVipUser = false;
        AppSettings.putString2("userItem_id", "");
        UserSession.refreshLoginState();
        int stable = MainActivity.$stable;
        MainActivity mainActivity = activity;
        ConfirmDialogState dialogState = mainActivity.getMainViewModel().store;
        // Both the simplified and the traditional form of the login-expired text go to
        // lookupValue, and its return value becomes the dialog message.
        String message = MiscUtils.lookupValue("登录已过期", "登録已過期");
        String info = ViewUtilsKt.localizeText("info");
        String login = ViewUtilsKt.localizeText("login");
        // Arguments in order: store, message, info text, cancel text, login text, then nulls and
        // false. The MainEventHandler fills the slot that the device-limit dialog leaves null.
        ConfirmDialogState.show(
            dialogState,
            message,
            info,
            ViewUtilsKt.localizeText("cancel"),
            login,
            null,
            null,
            false,
            null,
            new MainEventHandler(mainActivity, 6),
            240
        );
        return Unit.INSTANCE;
    }
}
