/*
 * Shows an HTML page with an optional title, taking its inputs from static fields that a caller
 * sets before starting the activity. The constructor copies those pending values into final
 * fields, and onCreate then clears the statics. Content renders the themed screen from a
 * remembered lambda bound to this instance.
 */
package com.galterel.shufa.ui.dashboard;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import app.actions.ConfirmDialogState;
import app.theme.AppTheme;
import app.ui.compose.ComposeLambdaDispatcher;
import app.ui.compose2.HtmlScreenContent;

import com.galterel.shufa.view.BaseComposeActivity;

@StabilityInferred(parameters = 0)
public final class HtmlActivity extends BaseComposeActivity {
    public final ConfirmDialogState repository = new ConfirmDialogState();
    /**
     * These hand-off slots are shared by all instances and must be set before the activity is
     * created, because only the constructor reads them.
     */
    public static String pendingTitle;
    public static String pendingHtml;
    public static boolean pendingShowTitle;
    public final String title;
    public final String html;
    public final boolean showTitle;

    public HtmlActivity() {
        String title = HtmlActivity.pendingTitle;
        // A missing title or body becomes an empty string, so the final fields never hold null.
        this.title = title == null ? "" : title;
        String html = HtmlActivity.pendingHtml;
        this.html = html != null ? html : "";
        this.showTitle = pendingShowTitle;
    }

    @Override
    public final void Content(Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(1273614175);
        AppTheme.ThemedContent(false, null, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1573828634, true, new HtmlScreenContent(this, 1), $composer2, 54), $composer2, 3072, 7);
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposeLambdaDispatcher(this, $changed, 13));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing runs after the constructor has captured the values, so a later launch without
        // fresh values starts from null and false rather than stale content.
        pendingHtml = null;
        pendingTitle = null;
        pendingShowTitle = false;
    }
}
