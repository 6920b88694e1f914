/*
 * A two-argument suspend body bound to a JiziActivity. Each invoke creates a fresh copy through
 * create for the caller's continuation, ignoring the scope argument, and runs the body at once;
 * the body rethrows a failed incoming result, otherwise writes the view model's sequence state and
 * returns Unit without suspending.
 */
package app.garranex.compose;

import com.galterel.shufa.ui.tool.JiziActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


/**
 * Resets the Jizi view model's sequence counter to 0.
 */
public final class ResetJiziPageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The activity whose view model is written; copies made by create share it.
     */
    public final JiziActivity activity;

    public ResetJiziPageLambda(JiziActivity jiziActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = jiziActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetJiziPageLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetJiziPageLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure rethrown here happens before the write, so sequence keeps its old value.
        kotlin.ResultKt.throwOnFailure(obj);
        JiziActivity jiziActivity = this.activity;
        float f = JiziActivity.itemSize;
        // Anything observing sequence sees the change, even if it was already 0 beforehand.
        jiziActivity.getViewModel().getSequence().setIntValue(0);
        return Unit.INSTANCE;
    }
}
