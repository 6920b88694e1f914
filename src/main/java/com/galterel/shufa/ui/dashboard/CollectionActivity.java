/*
 * Displays grouped collection entries as a themed, scrolling list. Content wraps a remembered
 * screen lambda, built with this activity, in the app theme with two surface colors. LazyList
 * builds a LazyColumn whose item content receives the grouped map, the activity and the screen
 * width. Both composables register a restart lambda so Compose can re-run each of them on its own.
 */
package com.galterel.shufa.ui.dashboard;

import app.actions.LanrotiaDataSupplier;
import app.download.ComposeUtils;
import app.util.LazyFactory;
import app.theme.AppTheme;
import app.ui.lanrotia.WorkListContent2;
import app.ui.compose.ComposeLambdaDispatcher;
import app.ui.compose2.CollectionScreenLambda;
import app.ui.compose2.SettingsComposables;
import app.ui2.MultiCaseFunction2;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import com.galterel.shufa.view.BaseComposeActivity;

import java.util.LinkedHashMap;

import kotlin.Lazy;

@StabilityInferred(parameters = 0)
public final class CollectionActivity extends BaseComposeActivity {
    public static final int stableVersion = 0;
    /**
     * The supplier's work runs only on first access, so nothing is built until something reads
     * sections.
     */
    public final Lazy sections = LazyFactory.lazyOf(new LanrotiaDataSupplier(19));

    @Override
    public final void Content(Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(638691998);
        AppTheme.ThemedContent(false, SettingsComposables.surfaceContainerColor, SettingsComposables.surfaceColorAlt, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-187210685, true, new CollectionScreenLambda(this, 1), $composer2, 54), $composer2, 3072, 1);
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ComposeLambdaDispatcher(this, $changed, 10));
        }
    }

    public final void LazyList(LinkedHashMap grouped, Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(428983016);
        // screenWidthDp is read fresh each time this group runs, and its int dp value widens to
        // float for the content builder.
        float screenWidth = getResources().getConfiguration().screenWidthDp;
        LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, new WorkListContent2(grouped, this, screenWidth), $composer2, 0, 511);
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The restart lambda captures the same map, so a scoped recomposition redraws with the
            // grouped data from the last call.
            scopeUpdateScopeEndRestartGroup.updateScope(new MultiCaseFunction2($changed, 4, this, grouped));
        }
    }
}
