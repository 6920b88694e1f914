/*
 * Composable slot that, while the activity's showTitle flag is true, shows the localized
 * "withdraw_privacy" text in the color scheme's error color. Tapping the text runs
 * HtmlActivityAction with code 1.
 */
package app.ui.compose2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.galterel.shufa.ui.dashboard.HtmlActivity;

import app.download.ComposeUtils;
import app.download.ViewUtilsKt;

public final class HtmlPrivacyButton implements kotlin.jvm.functions.Function2 {
    public final HtmlActivity activity;

    public HtmlPrivacyButton(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Compose change check: a masked value of 2 with a composer that may skip means no input
        // changed, so skipToGroupEnd keeps the earlier output.
        if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
            HtmlActivity htmlActivity = this.activity;
            // With showTitle false the slot emits nothing at all.
            if (htmlActivity.showTitle) {
                String localizeText = ViewUtilsKt.localizeText("withdraw_privacy");
                long error_0d7_KjU = JavaComposables.errorOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                Modifier.Companion companion = Modifier.Companion;
                JavaComposables.text(localizeText, ComposeUtils.INSTANCE.clickable(companion, new HtmlActivityAction(htmlActivity, 1)), error_0d7_KjU, 0f, null, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
