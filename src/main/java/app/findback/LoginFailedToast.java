/*
 * Coroutine body for a failed login that carries no exception. It hides the phone view model's
 * agreement dialog, then shows an alert made of the localized login_failed text followed by
 * whatever MiscUtils.lookupValue returns for its two fixed literals.
 */
package app.findback;

import com.galterel.shufa.verify.PhoneViewModel;

import app.download.ViewUtilsKt;
import app.util3.MiscUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhoneViewModel viewModel;

    public LoginFailedToast(PhoneViewModel phoneViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = phoneViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginFailedToast) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new LoginFailedToast(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only for a failed Result; invoke passes Unit, so both UI steps always run.
        ResultKt.throwOnFailure(obj);
        PhoneViewModel phoneViewModel = this.viewModel;
        PhoneScreens.hideAgreementDialog(phoneViewModel);
        // No error detail is added here, unlike LoginExceptionToast, so every run shows the same
        // alert text.
        PhoneScreens.showAlertMessage(phoneViewModel,
                ViewUtilsKt.localizeText("login_failed")
                + MiscUtils.lookupValue(": \u5bc6\u7801\u9519\u8bef\uff0c\u6216\u8003\u8651\u66f4\u6362\u7528\u6237\u540d",
                ": \u5bc6\u78bc\u932f\u8aa4\uff0c\u6216\u8003\u616e\u66f4\u63db\u7528\u6237\u540d"));
        return Unit.INSTANCE;
    }
}
