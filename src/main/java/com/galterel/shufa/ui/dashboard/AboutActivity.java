/*
 * Shows the about screen inside the app theme and routes UI actions through a dispatcher. The
 * constructor installs the action receiver before any composition happens. Content is a Compose
 * restart group that either draws the themed screen or skips when its inputs are unchanged.
 */
package com.galterel.shufa.ui.dashboard;

import app.dialog.ActionReceiver;
import app.ui.compose.ComposeLambdaDispatcher;
import app.ui.compose2.ComposeLambdaHolder;
import app.theme.AppTheme;
import app.ui2.UiDispatchLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.StabilityInferred;

import com.galterel.shufa.view.BaseComposeActivity;

@StabilityInferred(parameters = 1)
public final class AboutActivity extends BaseComposeActivity {
    public static final int stableVersion = 0;

    public AboutActivity() {
        // Each action the receiver gets is handed to a new dispatcher bound to this activity.
        // Returning Unit satisfies the Kotlin function type that the receiver expects.
        setActionReceiver(new ActionReceiver(action -> {
            new UiDispatchLambda(this, 3).invoke(action);
            return kotlin.Unit.INSTANCE;
        }));
    }

    @Override
    public final void Content(Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-34162626);
        if (($changed & 1) != 0 || !$composer2.getSkipping()) {
            AppTheme.ThemedContent(false, null, null, (kotlin.jvm.functions.Function2) ComposeLambdaHolder.aboutScreen, $composer2, 3072, 7);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposeLambdaDispatcher(this, $changed, 9));
        }
    }
}
