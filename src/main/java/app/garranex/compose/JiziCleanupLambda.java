/*
 * Empties the store of the JiziActivity view model from inside a coroutine. Each invoke makes a
 * fresh copy through create, bound to the same activity and the caller's continuation, then runs
 * its body once; the scope argument is only cast and then dropped.
 */
package app.garranex.compose;

import com.galterel.shufa.ui.tool.JiziActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class JiziCleanupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JiziActivity activity;

    public JiziCleanupLambda(JiziActivity jiziActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = jiziActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new JiziCleanupLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JiziCleanupLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so the store is cleared only on a successful
        // start; the body never suspends and returns Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        JiziActivity jiziActivity = this.activity;
        float f = JiziActivity.itemSize;
        jiziActivity.getViewModel().store.clear();
        return Unit.INSTANCE;
    }
}
