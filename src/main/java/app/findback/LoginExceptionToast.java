/*
 * Coroutine body that reports a login that ended in an exception on the phone screen. It hides the
 * agreement dialog and then shows an alert made of the localized login_failed text, a full-width
 * colon and the exception's message. The exception and view model given to the constructor are
 * handed unchanged to each copy made by create.
 */
package app.findback;

import com.galterel.shufa.verify.PhoneViewModel;

import app.download.ViewUtilsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginExceptionToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final PhoneViewModel viewModel;

    public LoginExceptionToast(Exception exc, PhoneViewModel phoneViewModel, Continuation continuation) {
        super(2, continuation);
        this.error = exc;
        this.viewModel = phoneViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginExceptionToast) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LoginExceptionToast(this.error, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PhoneViewModel phoneViewModel = this.viewModel;
        // The dialog is hidden first and the alert shown second, the same order the other phone
        // failure lambdas use.
        PhoneScreens.hideAgreementDialog(phoneViewModel);
        // String concatenation turns a null message into the text null, so an exception with no
        // message gives an alert that ends in null.
        PhoneScreens.showAlertMessage(phoneViewModel, ViewUtilsKt.localizeText("login_failed") + "：" + this.error.getMessage());
        return Unit.INSTANCE;
    }
}
