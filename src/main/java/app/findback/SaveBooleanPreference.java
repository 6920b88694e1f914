/*
 * Coroutine body that copies the Boolean currently held in a Compose MutableState into LoginPrefs
 * through setVerifyAgreePrivacy. The value saved is the one the state holds when the coroutine
 * runs, not the one it held when the lambda was built.
 */
package app.findback;

import app.lanrotia.dao.LoginPrefs;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveBooleanPreference extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public SaveBooleanPreference(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBooleanPreference) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new copy shares the same state object, so a later run saves whatever the state holds
        // at that moment.
        return (Continuation) new SaveBooleanPreference(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The state must hold a non-null Boolean; a null or another type throws here before
        // anything is saved.
        boolean booleanValue = ((Boolean) this.state.getValue()).booleanValue();
        // persist the value in the sixth login preference
        LoginPrefs.INSTANCE.setVerifyAgreePrivacy(booleanValue);
        return Unit.INSTANCE;
    }
}
