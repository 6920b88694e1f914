/*
 * Coroutine body that starts the phone screen's sending state: it hides the agreement dialog
 * through PhoneScreens and then sets the view model's isSending state to true.
 */
package app.findback;

import com.galterel.shufa.verify.PhoneViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PhoneShowDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhoneViewModel viewModel;

    public PhoneShowDialog(PhoneViewModel phoneViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = phoneViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PhoneShowDialog) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PhoneShowDialog(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws only for a failed Result; invoke passes Unit, so both steps always run.
        ResultKt.throwOnFailure(obj);
        PhoneViewModel phoneViewModel = this.viewModel;
        // The dialog is hidden before isSending turns true, and the two changes happen in one step
        // with no suspension between them.
        PhoneScreens.hideAgreementDialog(phoneViewModel);
        phoneViewModel.isSending().setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
