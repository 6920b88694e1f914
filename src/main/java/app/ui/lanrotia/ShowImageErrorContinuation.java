/*
 * Runs as a coroutine body that reports a failure to open an image. It reads the dialog state from
 * the activity's view model and shows a message through it. The body neither suspends nor loops,
 * so one resume shows the message once.
 */
package app.ui.lanrotia;

import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity;

import app.actions.ConfirmDialogState;
import app.util3.MiscUtils;

public final class ShowImageErrorContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SingleAnalyzeActivity activity;

    public ShowImageErrorContinuation(SingleAnalyzeActivity singleAnalyzeActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = singleAnalyzeActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each launch gets a new instance bound to the same activity.
        return new ShowImageErrorContinuation(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Casts the first argument to CoroutineScope and the second to Continuation, then runs the
        // new instance with Unit as its resumed value.
        return ((ShowImageErrorContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so in that case no dialog is shown.
        kotlin.ResultKt.throwOnFailure(obj);
        // Both script variants of the message go to lookupValue.
        this.activity.getViewModel().getDialogState().show(MiscUtils.INSTANCE.lookupValue("打开图片失败！", "打開圖片失敗！"));
        return kotlin.Unit.INSTANCE;
    }
}
