/*
 * Coroutine body that clears one Compose boolean state whenever another is set: if the flag state
 * reads true the reset state is written false, and otherwise neither state changes.
 */
package app.garranex.compose;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResetFlagContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> $flagState;
    public final MutableState<Boolean> $resetState;

    public ResetFlagContinuation(MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$flagState = mutableState;
        this.$resetState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies carry the same two state objects, so every run reads and writes the states shared
        // with the composition that built them.
        return new ResetFlagContinuation(this.$flagState, this.$resetState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetFlagContinuation) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The flag is read when the body runs, not when the instance was built, so a flag turned
        // off before then leaves the reset state as it was.
        if (((Boolean) this.$flagState.getValue()).booleanValue()) {
            this.$resetState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
