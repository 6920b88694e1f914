/*
 * Holds ten composable lambda singletons, each created once under a fixed key and untracked. The
 * first eight wrap existing SettingsComposables blocks directly. The last two adapt a
 * three-argument call (padding, composer, boxed changed flags) to other composables by casting
 * each argument before passing it on.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonLambdas {
    public static final ComposableLambda buttonLambda1 = ComposableLambdaKt.composableLambdaInstance(328329493, false, SettingsComposables.developerPanel);
    public static final ComposableLambda buttonLambda2 = ComposableLambdaKt.composableLambdaInstance(1260494280, false, SettingsComposables.emptyContent);
    public static final ComposableLambda buttonLambda3 = ComposableLambdaKt.composableLambdaInstance(466154954, false, SettingsComposables.dataSyncPanel);
    public static final ComposableLambda buttonLambda4 = ComposableLambdaKt.composableLambdaInstance(-898932064, false, SettingsComposables.cacheContent);
    public static final ComposableLambda buttonLambda5 = ComposableLambdaKt.composableLambdaInstance(404359053, false, SettingsComposables.settingsHeader);
    public static final ComposableLambda buttonLambda6 = ComposableLambdaKt.composableLambdaInstance(-835439822, false, SettingsComposables.placeholderA);
    public static final ComposableLambda buttonLambda7 = ComposableLambdaKt.composableLambdaInstance(-1814437482, false, SettingsComposables.placeholderB);
    public static final ComposableLambda buttonLambda8 = ComposableLambdaKt.composableLambdaInstance(1969573120, false, SettingsComposables.placeholderC);
    /**
     * Casts the padding, composer and boxed flags and forwards them to RotationSettingsContent,
     * returning Unit because Function3 must yield a value.
     */
    public static final ComposableLambda buttonLambda9 = ComposableLambdaKt.composableLambdaInstance(-148426281, false, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (p, c, f) -> { RotationSettingsContentKt.RotationSettingsContent((androidx.compose.foundation.layout.PaddingValues) p, (androidx.compose.runtime.Composer) c, ((Number) f).intValue()); return kotlin.Unit.INSTANCE; });
    /**
     * Forwards the same three arguments to the save button item held by ResetClick's companion;
     * CacheClearButton uses this lambda as its button content.
     */
    public static final ComposableLambda buttonLambda10 = ComposableLambdaKt.composableLambdaInstance(953581709, false, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (p, c, f) -> { ResetClick.Companion.getSaveButtonItem().invoke(p, (androidx.compose.runtime.Composer) c, ((Number) f).intValue()); return kotlin.Unit.INSTANCE; });
}
