/*
 * Coroutine body that dismisses the PopupWindow held by ViewUtilsKt.getLastToast() if one is
 * present, and otherwise does nothing. It keeps no state, so create builds a fresh instance with
 * arity 2 for each continuation, and invoke runs it straight away.
 */
package app.ui.home;

import android.widget.PopupWindow;

import app.download.ViewUtilsKt;

public final class PopupDismissRetryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The caller supplies the arity. create always passes 2.
     */
    public PopupDismissRetryCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PopupDismissRetryCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PopupDismissRetryCoroutine) this.create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A null result means there is no popup to dismiss.
        PopupWindow popupWindow = (PopupWindow) ViewUtilsKt.getLastToast().get();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        return kotlin.Unit.INSTANCE;
    }
}
