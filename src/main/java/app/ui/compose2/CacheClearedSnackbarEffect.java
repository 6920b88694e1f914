/*
 * Coroutine body that reads the ConfirmDialogState held in the captured state and shows a cache
 * message in it. The message is passed to lookupValue in both simplified and traditional Chinese
 * forms. create copies the state reference into a new instance for each continuation, and invoke
 * chains create and invokeSuspend, which completes without suspending.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;

import app.actions.ConfirmDialogState;
import app.util3.MiscUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CacheClearedSnackbarEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState dialogState;
    public CacheClearedSnackbarEffect(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.dialogState = mutableState;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CacheClearedSnackbarEffect(dialogState, continuation);
    }
    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CacheClearedSnackbarEffect) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The state must hold a ConfirmDialogState: any other type throws ClassCastException here,
        // and a null value throws at the show call below.
        ConfirmDialogState confirmDialogState = (ConfirmDialogState) dialogState.getValue();
        String lookupValue = MiscUtils.lookupValue("缓存已全部清理", "緩存已全部清理");
        confirmDialogState.show(lookupValue);
        return Unit.INSTANCE;
    }
}
