package app.ui.compose2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dialog.TitleBarKt;
import app.download.ViewUtilsKt;
import kotlin.jvm.functions.Function2;
import app.ui2.SwitchAction;

import com.galterel.shufa.ui.dashboard.RecommendActivity;

import kotlin.Unit;

/**
 * Index 0 is the recommendation title bar. Any other index builds the scaffold, which nests an
 * index-0 instance as its top bar and RecommendScreenContent as its body.
 */
public final class RecommendScreenLambda implements Function2 {
    public final int caseIndex;
    public final RecommendActivity activity;

    public RecommendScreenLambda(RecommendActivity recommendActivity, int i2) {
        this.caseIndex = i2;
        this.activity = recommendActivity;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        RecommendActivity recommendActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // The back action is SwitchAction with index 4. The collection screen uses 3
                    // with its own activity, so keep each index paired with its screen.
                    TitleBarKt.titleBar(null, ViewUtilsKt.localizeText("app_recommend"), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurfaceContainer_0d7_KjU(), 0L, new SwitchAction(recommendActivity, 4), false, 0.0f, 0.0f, null, 0.0f, null, null, null, composer, 0, 0, 8169);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // Both lambdas are remembered under fixed keys, so recomposition reuses them.
                    // The keys must stay distinct within this call.
                    ScaffoldKt.Scaffold_TvnljyQ(null, ComposableLambdaKt.rememberComposableLambda(-1914774847, true, new RecommendScreenLambda(recommendActivity, 0), composer2, 54), null, null, null, 0, 0L, 0L, null, ComposableLambdaKt.rememberComposableLambda(1026983830, true, new RecommendScreenContent(recommendActivity), composer2, 54), composer2, 805306416, 509);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
