/*
 * Coroutine body that, when the captured boolean state reads false, fires and clears the dialog
 * holder's dismiss callback and installs fresh OK and cancel callbacks. When the state reads true
 * it does nothing. It never suspends, and create copies the state and holder into a new instance
 * for the given continuation.
 */
package app.dialog;

import androidx.compose.runtime.MutableState;
import app.actions.ConfirmDialogState;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.ui2.RouteActionLambda;

// ResetCallbacksContinuation - Coroutine that resets the ConfirmDialogState callbacks once the dialog is hidden
public final class ResetCallbacksContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;
    public final ConfirmDialogState holder;

    public ResetCallbacksContinuation(MutableState state, ConfirmDialogState holder, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetCallbacksContinuation(this.state, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetCallbacksContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The state must hold a Boolean. A true value leaves every callback on the holder
        // untouched.
        if (!((Boolean) state.getValue()).booleanValue()) {
            ConfirmDialogState holderL = holder;
            Function0 nodeFactory = holderL.getOnDismiss();
            // onDismiss may be null, so it is checked before it is called.
            if (nodeFactory != null) {
                nodeFactory.invoke();
            }
            // It is cleared after the call, so a second run while the state is still false does
            // not fire the same dismiss handler again.
            holderL.setOnDismiss(null);
            // OK and cancel get new RouteActionLambda instances built with 10 and 11, replacing
            // any handlers that were set earlier.
            holderL.setOnOk(new RouteActionLambda(10));
            holderL.setOnCancel(new RouteActionLambda(11));
        }
        return Unit.INSTANCE;
    }
}
