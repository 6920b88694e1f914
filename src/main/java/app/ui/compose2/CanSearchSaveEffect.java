/*
 * Writes the current value of a Compose boolean state into AppSettings, keyed by a work's name,
 * its version and a fixed suffix. invoke turns the call into a copy made by create, then runs
 * invokeSuspend, which does the write once.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;

import com.galterel.shufa.data.LanrotiaWork;

import app.lanrotia.dao.AppSettings;

public final class CanSearchSaveEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LanrotiaWork work;
    public final MutableState state;

    public CanSearchSaveEffect(LanrotiaWork lanrotiaWork, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.work = lanrotiaWork;
        this.state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CanSearchSaveEffect(this.work, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create binds the captured work and state to the new continuation; the copy then runs
        // straight away with Unit as its input.
        return ((CanSearchSaveEffect) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The state must hold a non-null Boolean, or this cast and unboxing fail.
        boolean booleanValue = ((Boolean) this.state.getValue()).booleanValue();
        LanrotiaWork lanrotiaWork = this.work;
        // Stored per work name and version
        String key = lanrotiaWork.getName() + lanrotiaWork.getVersion() + "CanSearch";
        // With name "X" and version 2 the key reads "X2CanSearch". The body never suspends, so the
        // value is stored synchronously.
        AppSettings.putBoolean2(key, booleanValue);
        return kotlin.Unit.INSTANCE;
    }
}
