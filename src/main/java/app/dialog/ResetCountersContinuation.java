/*
 * Coroutine body that sets four captured integer states to zero in a single pass and completes
 * without suspending. create copies all four references into a new instance for the given
 * continuation, and invoke runs that copy with Unit as its result.
 */
package app.dialog;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

// ResetCountersContinuation - Coroutine continuation for resetting counters
public final class ResetCountersContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The states are held by reference, not as values, so the reset writes into the very states
     * the creator passed in.
     */
    public final MutableIntState firstCounter;
    public final MutableIntState secondCounter;
    public final MutableIntState thirdCounter;
    public final MutableIntState fourthCounter;

    public ResetCountersContinuation(MutableIntState firstCounter, MutableIntState secondCounter,
                                      MutableIntState thirdCounter, MutableIntState fourthCounter,
                                      Continuation completion) {
        super(2, completion);
        this.firstCounter = firstCounter;
        this.secondCounter = secondCounter;
        this.thirdCounter = thirdCounter;
        this.fourthCounter = fourthCounter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetCountersContinuation(this.firstCounter, this.secondCounter,
                this.thirdCounter, this.fourthCounter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetCountersContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure it is rethrown before any counter is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // The writes go third, fourth, first, second. Every counter ends at 0 no matter which
        // order is used.
        thirdCounter.setIntValue(0);
        fourthCounter.setIntValue(0);
        firstCounter.setIntValue(0);
        secondCounter.setIntValue(0);
        return Unit.INSTANCE;
    }
}
