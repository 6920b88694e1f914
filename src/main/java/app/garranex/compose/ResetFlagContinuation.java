package app.garranex.compose;

import androidx.compose.runtime.MutableState;

import A1.j;
import H1.e_2;
import V.b;
import t1.p_2;
import y1.d_2;
import z1.a;

/**
 * Sets $resetState to false, but only when $flagState currently holds true; otherwise neither
 * state is touched.
 */
public final class ResetFlagContinuation extends j implements e_2 {
    public final MutableState<Boolean> $flagState;
    public final MutableState<Boolean> $resetState;

    public ResetFlagContinuation(MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, d_2 continuation) {
        super(2, continuation);
        this.$flagState = mutableState;
        this.$resetState = mutableState2;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new ResetFlagContinuation(this.$flagState, this.$resetState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetFlagContinuation) create(obj, (d_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a coroutineSingletons = a.COROUTINE_SUSPENDED;
        b.l(obj);
        // The flag is read when the coroutine runs, not when it is created, so the current value
        // decides.
        if (((Boolean) this.$flagState.getValue()).booleanValue()) {
            this.$resetState.setValue(Boolean.FALSE);
        }
        return p_2.a;
    }
}
