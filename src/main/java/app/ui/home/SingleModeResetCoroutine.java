package app.ui.home;

import androidx.compose.runtime.MutableState;

import app.lanrotia.dao.AnalyzeMode;
import app.lanrotia.dao.AppSettings;
import app.lanrotia.dao.UserSession;
import analyze.AnalyzeState;

public final class SingleModeResetCoroutine extends A1.j implements H1.e_2 {
    public final MutableState state;

    public SingleModeResetCoroutine(MutableState mutableState, y1.d_2 continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SingleModeResetCoroutine) this.create((S1.A_2) obj, (y1.d_2) obj2)).invokeSuspend(t1.p_2.a);
    }

    @Override
    public final y1.d_2 create(Object obj, y1.d_2 continuation) {
        return new SingleModeResetCoroutine(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        z1.a coroutineSingletons = z1.a.COROUTINE_SUSPENDED;
        V.b.l(obj);
        // The reset applies only when the state is false and the user is not VIP. VIP users keep
        // their saved analysis settings.
        if (!((Boolean) this.state.getValue()).booleanValue() && !UserSession.isVip()) {
            MutableState mutableState = AnalyzeState.imageScaleState;
            
            AppSettings.instance.getClass();
            // The stored flag and the live centroid state are reset together. The mode returns to
            // Original both in storage and in the live state, so both stay in step.
            if (AppSettings.getBoolean2("singleCentroidMi", false)) {
                AppSettings.putBoolean2("singleCentroidMi", false);
                AnalyzeState.centroidState.setValue(Boolean.FALSE);
                AnalyzeMode analyzeMode = AnalyzeMode.Original;
                // This string must stay in step with AnalyzeMode.Original, which is set live just
                // below.
                AppSettings.putString2("singleAnalyzeKey", "Original");
                AnalyzeState.analyzeKeyState.setValue(analyzeMode);
            }
        }
        return t1.p_2.a;
    }
}
