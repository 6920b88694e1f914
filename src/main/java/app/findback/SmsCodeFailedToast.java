/*
 * Coroutine body that reports a failed SMS code on the phone screen. It hides the agreement dialog
 * and then shows an alert built from the localized sms_code_failed text, a newline and the
 * exception's message. The exception and view model are kept from construction and passed to each
 * copy made by create.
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

public final class SmsCodeFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final PhoneViewModel viewModel;

    public SmsCodeFailedToast(Exception exc, PhoneViewModel phoneViewModel, Continuation continuation) {
        super(2, continuation);
        this.error = exc;
        this.viewModel = phoneViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SmsCodeFailedToast) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy keeps the same exception object, so every run reports the same message.
        return (Continuation) new SmsCodeFailedToast(this.error, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PhoneViewModel phoneViewModel = this.viewModel;
        PhoneScreens.hideAgreementDialog(phoneViewModel);
        // The message goes on its own line after the localized text. A null message shows as the
        // text null, because string concatenation converts null that way.
        PhoneScreens.showAlertMessage(phoneViewModel, ViewUtilsKt.localizeText("sms_code_failed") + "\n" + this.error.getMessage());
        return Unit.INSTANCE;
    }
}
