/*
 * Coroutine body that shows the localized verify_failed text on the find-back view model through
 * FindbackScreens.showMessage. It carries no error detail, so every run passes the same key.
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

public final class VerifyFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FindbackViewModel viewModel;

    public VerifyFailedToast(FindbackViewModel findbackViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = findbackViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VerifyFailedToast) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each copy shares the view model, so repeated runs send their messages to the same
        // screen.
        return (Continuation) new VerifyFailedToast(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // No dialog is hidden first, the same as the other find-back toasts, which call
        // showMessage directly.
        FindbackScreens.showMessage(this.viewModel, ViewUtilsKt.localizeText("verify_failed"));
        return Unit.INSTANCE;
    }
}
