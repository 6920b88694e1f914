/*
 * Coroutine body that shows a fixed password-change failure message on the find-back view model
 * through FindbackScreens.showMessage, with the text taken from MiscUtils.lookupValue applied to
 * two literal variants.
 */
package app.findback;

import com.galterel.shufa.verify.FindbackViewModel;

import app.util3.MiscUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PasswordChangeFailedToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FindbackViewModel viewModel;

    public PasswordChangeFailedToast(FindbackViewModel findbackViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = findbackViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PasswordChangeFailedToast) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each copy made by create shares the same view model, so messages from every run go to
        // one screen.
        return (Continuation) new PasswordChangeFailedToast(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // No exception detail is included and no dialog is hidden first; the message is the same
        // on every run.
        FindbackScreens.showMessage(this.viewModel, MiscUtils.lookupValue("更改失败", "更改失敗"));
        return Unit.INSTANCE;
    }
}
