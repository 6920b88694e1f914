/*
 * Shows the privacy policy text on a themed screen using two surface colors. The text is read once
 * from a raw resource when the activity object is built, and it is held in policyText. The screen
 * lambda is bound to this activity and remembered across recompositions.
 */
package com.galterel.shufa.ui.dashboard;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import app.actions.ConfirmDialogState;
import app.download.FileExtractor;
import app.theme.AppTheme;
import app.ui.compose.ComposeLambdaDispatcher;
import app.ui.compose2.PrivacyScreenLambda;
import app.ui.compose2.SettingsComposables;

import com.galterel.shufa.App;
import com.galterel.shufa.view.BaseComposeActivity;



@StabilityInferred(parameters = 0)
public final class PrivacyActivity extends BaseComposeActivity {
    public static final int stableVersion = 0;
    public final String policyText;
    public final ConfirmDialogState repository = new ConfirmDialogState();

    public PrivacyActivity() {
        // The application context is used because the activity's own context is attached only
        // after its constructor returns. The resource read runs on the thread that constructs the
        // activity.
        this.policyText = FileExtractor.INSTANCE.readRawResource(App.getContext(), 2131623940);
    }

    @Override
    public final void Content(Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(1798472520);
        AppTheme.ThemedContent(false, SettingsComposables.surfaceContainerColorB, SettingsComposables.surfaceContainerColorC, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-929456979, true, new PrivacyScreenLambda(this, 1), $composer2, 54), $composer2, 3072, 1);
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposeLambdaDispatcher(this, $changed, 15));
        }
    }
}
