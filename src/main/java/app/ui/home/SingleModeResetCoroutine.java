/*
 * Coroutine body that turns off the centroid setting and sets the analyze mode back to Original.
 * It does this only for users who are not VIP, when the held state flag is off and the stored
 * singleCentroidMi setting is on. It updates both the stored settings and the shared AnalyzeState
 * values, so the saved settings and the in-memory state match.
 */
package app.ui.home;

import androidx.compose.runtime.MutableState;

import app.lanrotia.dao.AnalyzeMode;
import app.lanrotia.dao.AppSettings;
import app.lanrotia.dao.UserSession;
import analyze.AnalyzeState;

public final class SingleModeResetCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState state;

    public SingleModeResetCoroutine(MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SingleModeResetCoroutine) this.create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SingleModeResetCoroutine(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Both conditions must hold. A true flag or a VIP user leaves everything unchanged.
        if (!((Boolean) this.state.getValue()).booleanValue() && !UserSession.isVip()) {
            MutableState mutableState = AnalyzeState.imageScaleState;
            
            AppSettings.instance.getClass();
            // When the setting is already off, nothing is written. Each setting is saved before
            // its matching state is updated, and the analyze mode is stored as the string
            // Original.
            if (AppSettings.getBoolean2("singleCentroidMi", false)) {
                AppSettings.putBoolean2("singleCentroidMi", false);
                AnalyzeState.centroidState.setValue(Boolean.FALSE);
                AnalyzeMode analyzeMode = AnalyzeMode.Original;
                AppSettings.putString2("singleAnalyzeKey", "Original");
                AnalyzeState.analyzeKeyState.setValue(analyzeMode);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
