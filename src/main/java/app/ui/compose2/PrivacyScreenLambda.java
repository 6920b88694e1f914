/*
 * Builds the Compose tree of PrivacyActivity from one Function2 class used in two roles. Any
 * caseIndex other than 0 first emits the activity's alert dialog, then a scaffold. The scaffold's
 * top bar is a remembered case-0 instance of this class, and its body delegates to
 * PrivacyScreenContent. Case 0 draws the "privacy" title bar. Its action is a PrivacyActionLambda
 * with selector 0, and its trailing content is a PrivacyWithdrawLambda.
 */
package app.ui.compose2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.dialog.AlertComposables;
import app.dialog.TitleBarKt;
import app.download.ViewUtilsKt;
import kotlin.jvm.functions.Function2;

import com.galterel.shufa.ui.dashboard.PrivacyActivity;

import kotlin.Unit;

public final class PrivacyScreenLambda implements Function2 {
    /**
     * 0 means title bar only. Any other value builds the dialog plus the scaffold.
     */
    public final int caseIndex;
    public final PrivacyActivity activity;

    public PrivacyScreenLambda(PrivacyActivity privacyActivity, int i2) {
        this.caseIndex = i2;
        this.activity = privacyActivity;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    PrivacyActivity privacyActivity = this.activity;
                    // The trailing withdraw link is remembered through rememberComposableLambda,
                    // so recompositions reuse it. It is tied to the same activity as the bar's own
                    // action.
                    TitleBarKt.titleBar(null, ViewUtilsKt.localizeText("privacy"), JavaComposables.surfaceContainerOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, new PrivacyActionLambda(privacyActivity, 0), false, 0.0f, 0.0f, null, 0.0f, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2105923879, true, new PrivacyWithdrawLambda(privacyActivity), composer, 54), composer, 0, 384, 4073);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    PrivacyActivity privacyActivity2 = this.activity;
                    // The dialog is emitted before the scaffold inside the same group, so it is
                    // composed whenever the screen is composed, not only when the body is shown.
                    AlertComposables.showAlertDialog(privacyActivity2.repository, composer2, 8);
                    // Both scaffold slots are remembered lambdas. The body builds a new
                    // PrivacyScreenContent on each call and forwards the padding, composer and
                    // flags.
                    JavaComposables.scaffold((Function2) ComposableLambdaKt.rememberComposableLambda(124709225, true, new PrivacyScreenLambda(privacyActivity2, 0), composer2, 54), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(400574654, true, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.PaddingValues, Composer, Integer, kotlin.Unit>) (values, c, changed) -> { new PrivacyScreenContent(privacyActivity2).invoke(values, c, changed); return kotlin.Unit.INSTANCE; }, composer2, 54), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
