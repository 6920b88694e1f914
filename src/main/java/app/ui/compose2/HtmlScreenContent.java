/*
 * Builds the HTML screen from one class whose switching_field chooses the role. Any value other
 * than 0 draws the whole screen: first the alert host fed from the activity's repository, then a
 * scaffold. The scaffold's top bar is a nested instance with field 0, and its body is HtmlContent.
 * Field 0 draws the title bar, with HtmlPrivacyButton in its trailing slot. Both roles read the
 * same activity, so the bar and the body show one screen's state.
 */
package app.ui.compose2;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.galterel.shufa.ui.dashboard.HtmlActivity;

import app.dialog.AlertComposables;
import app.dialog.TitleBarKt;

public final class HtmlScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the top bar; every other value selects the full screen.
     */
    public final int switching_field;
    public final HtmlActivity activity;

    public HtmlScreenContent(HtmlActivity htmlActivity, int i) {
        this.switching_field = i;
        this.activity = htmlActivity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.switching_field) {
            case 0: {
                // Top bar of the HTML screen
                Composer composer = (Composer) composerObj;
                // A masked change value of 2 with skipping allowed means nothing changed, so the
                // previous bar is kept.
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    HtmlActivity htmlActivity = this.activity;
                    // The title slot receives activity.title (HtmlTitleText shows the page's text).
                    // Navigation runs HtmlActivityAction code 0, and the trailing slot holds
                    // HtmlPrivacyButton.
                    TitleBarKt.titleBar(null, htmlActivity.title, 0L, 0L, new HtmlActivityAction(htmlActivity, 0), false, 0.0f, 0.0f, null, 0.0f, null, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-975282720, true, new HtmlPrivacyButton(htmlActivity), composer, 54), composer, 0, 384, 4077);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Whole HTML screen: alerts plus scaffold with top bar and content
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 11) != 2 || !composer.getSkipping()) {
                    HtmlActivity htmlActivity = this.activity;
                    // The alert host comes before the scaffold in the same group and takes its
                    // alerts from the activity's repository.
                    AlertComposables.AlertHost(htmlActivity.repository, composer, 8);
                    // The top-bar slot is a new instance with field 0, so it comes back to this
                    // invoke through case 0. The content slot adapts HtmlContent to the
                    // three-argument padding lambda that the scaffold expects, creating a new
                    // HtmlContent on each call.
                    JavaComposables.scaffold((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1205798110, true, new HtmlScreenContent(htmlActivity, 0), composer, 54), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1033956777, true, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.PaddingValues, Composer, Integer, kotlin.Unit>) (values, c, changed) -> { new HtmlContent(htmlActivity).invoke(values, c, changed); return kotlin.Unit.INSTANCE; }, composer, 54), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
