/*
 * Composable that shows the activity's html string as styled text. The text is converted to an
 * annotated string with an 18sp value, padded by 20 and drawn in the theme's default text style.
 */
package app.ui.compose2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.galterel.shufa.ui.dashboard.HtmlActivity;

import app.download.ComposeUtils;
import app.theme.ThemeDefaults;

public final class HtmlTitleText implements kotlin.jvm.functions.Function2 {
    public final HtmlActivity activity;

    public HtmlTitleText(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Recomposes only if an input changed or the composer cannot skip; otherwise
        // skipToGroupEnd reuses the last output.
        if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
            // The text comes from the activity's html field; htmlToAnnotatedString turns its
            // markup into an annotated string.
            String title = this.activity.html;
            long sp = TextUnitKt.getSp(18);
            Modifier.Companion companion = Modifier.Companion;
            // The 18sp value goes to the conversion, and a separate 18 is passed as the text size,
            // so both sizes must be changed together.
            JavaComposables.text(ComposeUtils.htmlToAnnotatedString(sp, title), JavaComposables.padding(companion, 20f), 0L, 18f, ThemeDefaults.defaultTextStyle, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
