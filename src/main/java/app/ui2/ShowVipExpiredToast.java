/*
 * Coroutine body that shows a centered toast on a MainActivity saying VIP has expired; it changes
 * no stored state and opens no dialog. create copies the activity into a new instance for each
 * continuation, and invoke runs it once with Unit.
 */
package app.ui2;

import com.galterel.shufa.MainActivity;

import app.download.ViewUtilsKt;
import app.util3.MiscUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowVipExpiredToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ShowVipExpiredToast(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowVipExpiredToast(activity, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowVipExpiredToast) (Object) create(
            (CoroutineScope) coroutineScope,
            (Continuation<?>) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so no toast appears for it.
        ResultKt.throwOnFailure(result);
        // Both the simplified and the traditional form of the message go to lookupValue, and its
        // result becomes the toast text.
        String message = MiscUtils.lookupValue("VIP已过期", "VIP已過期");
        ViewUtilsKt.showCenterToast(activity, message, 1);
        return Unit.INSTANCE;
    }
}
