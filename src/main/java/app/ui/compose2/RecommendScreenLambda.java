/*
 * Builds the Compose tree of RecommendActivity's recommendation screen from one Function2 class
 * used in two roles. Any caseIndex other than 0 draws the whole screen. That screen is a scaffold
 * whose top bar is a remembered case-0 instance of this class, and whose body delegates to
 * RecommendScreenContent. Case 0 draws only the "app_recommend" title bar, colored from the
 * theme's surface container, with a SwitchAction on the activity as its action.
 */
package app.ui.compose2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dialog.TitleBarKt;
import app.download.ViewUtilsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.ui2.SwitchAction;

import com.galterel.shufa.ui.dashboard.RecommendActivity;

import kotlin.Unit;

public final class RecommendScreenLambda implements Function2 {
    /**
     * 0 means title bar only. Every other value builds the scaffold, which creates its own case-0
     * instance for the top bar.
     */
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
                // The bar is skipped only when the flags masked with 11 equal 2 and the composer
                // allows skipping. Otherwise it is drawn again with the current theme color.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    TitleBarKt.titleBar(null, ViewUtilsKt.localizeText("app_recommend"), JavaComposables.surfaceContainerOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, (kotlin.jvm.functions.Function0) new SwitchAction(recommendActivity, 4), false, 0.0f, 0.0f, null, 0.0f, null, null, null, composer, 0, 0, 8169);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // Both slots are remembered across recompositions. The body builds a new
                    // RecommendScreenContent on each call and forwards the padding, composer and
                    // flags unchanged.
                    JavaComposables.scaffold((Function2) ComposableLambdaKt.rememberComposableLambda(-1914774847, true, new RecommendScreenLambda(recommendActivity, 0), composer2, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(1026983830, true, (Function3<PaddingValues, Composer, Integer, Unit>) (values, c, changed) -> { new RecommendScreenContent(recommendActivity).invoke(values, c, changed); return Unit.INSTANCE; }, composer2, 54), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
