/*
 * Coroutine body that shows an SMS-code failure on the find-back screen. It passes the localized
 * sms_code_failed text, a newline and the exception's message to FindbackScreens.showMessage. The
 * exception and view model are handed unchanged to each copy made by create.
 */
package app.findback;

import com.galterel.shufa.verify.FindbackViewModel;

import app.download.ViewUtilsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SmsCodeFailedFindbackToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final FindbackViewModel viewModel;

    public SmsCodeFailedFindbackToast(Exception exc, FindbackViewModel findbackViewModel, Continuation continuation) {
        super(2, continuation);
        this.error = exc;
        this.viewModel = findbackViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SmsCodeFailedFindbackToast) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new SmsCodeFailedFindbackToast(this.error, this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Unlike the phone variant, no dialog is hidden first. A null message appears as the text
        // null on the second line.
        FindbackScreens.showMessage(this.viewModel, ViewUtilsKt.localizeText("sms_code_failed") + "\n" + this.error.getMessage());
        return Unit.INSTANCE;
    }
}
