/*
 * Draws a clickable text item inside the privacy title bar. The item is a localized
 * "withdraw_privacy" label colored with the theme's error color. A click runs a
 * PrivacyActionLambda with selector 1 on the captured activity. The title bar's own action uses
 * selector 0 on the same activity.
 */
package app.ui.compose2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.download.ComposeUtils;
import app.download.ViewUtilsKt;
import kotlin.jvm.functions.Function2;

import com.galterel.shufa.ui.dashboard.PrivacyActivity;

import kotlin.Unit;

public final class PrivacyWithdrawLambda implements Function2 {
    public final PrivacyActivity activity;

    public PrivacyWithdrawLambda(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The item is skipped only when the flags masked with 11 equal 2 and the composer allows
        // skipping. For example, flags 2 with skipping on leave the previous text in place.
        if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
            String localizeText = ViewUtilsKt.localizeText("withdraw_privacy");
            long error_0d7_KjU = JavaComposables.errorOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            Modifier companion = Modifier.Companion;
            PrivacyActivity privacyActivity = this.activity;
            // The click handler is attached through ComposeUtils.clickable on a bare Modifier, so
            // the whole text is the tap target.
            JavaComposables.text(localizeText, ComposeUtils.INSTANCE.clickable(companion, new PrivacyActionLambda(privacyActivity, 1)), error_0d7_KjU, 0f, null, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
