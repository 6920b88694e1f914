/*
 * Coroutine body run after a password change succeeds on the find-back screen. It shows a success
 * message through the view model's ConfirmDialogState and then sets that state's OK action to a
 * UiDispatchLambda built around the back-press dispatcher. The view model and dispatcher are
 * passed unchanged to each copy made by create.
 */
package app.findback;

import androidx.activity.OnBackPressedDispatcher;

import com.galterel.shufa.verify.FindbackViewModel;

import app.actions.ConfirmDialogState;
import app.ui2.UiDispatchLambda;
import app.util3.MiscUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PasswordChangedSnackbar extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FindbackViewModel viewModel;
    public final OnBackPressedDispatcher dispatcher;

    public PasswordChangedSnackbar(FindbackViewModel findbackViewModel, OnBackPressedDispatcher onBackPressedDispatcher, Continuation continuation) {
        super(2, continuation);
        this.viewModel = findbackViewModel;
        this.dispatcher = onBackPressedDispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PasswordChangedSnackbar) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PasswordChangedSnackbar(this.viewModel, this.dispatcher, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ConfirmDialogState messageState = this.viewModel.getEventChannel();
        // The message text comes from MiscUtils.lookupValue applied to two literal variants.
        messageState.show(MiscUtils.lookupValue("密码更改成功", "密碼更改成功"));
        // The OK handler is set right after show, with no suspension point between them. It wraps
        // the dispatcher captured at construction.
        messageState.setOnOk(new UiDispatchLambda(this.dispatcher, 15));
        return Unit.INSTANCE;
    }
}
