/*
 * Coroutine body that reads the saved ChineseVersion from ChineseVersionStore and writes it into
 * the captured state, so composables that read the state recompose with it. create copies the
 * state reference into a new instance for each continuation, and invoke chains create and
 * invokeSuspend, which finishes in one step.
 */
package app.ui.compose2;

import androidx.compose.runtime.MutableState;

import com.galterel.shufa.model.ChineseVersion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadVersionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState versionState;
    public LoadVersionEffect(MutableState versionState, Continuation continuation) {
        super(2, continuation);
        this.versionState = versionState;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadVersionEffect(versionState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((LoadVersionEffect) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ChineseVersionDetectorHolder.Companion.getClass();
        ChineseVersion chineseVersion = ChineseVersionStore.getSavedChineseVersion();
        // The stored value is written without any check, so readers see exactly what the store
        // returned.
        versionState.setValue(chineseVersion);
        return Unit.INSTANCE;
    }
}
