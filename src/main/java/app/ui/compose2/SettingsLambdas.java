package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds three composable lambda singletons under fixed keys: two wrap the SettingsComposables
 * blocks vipPackageContent and contactInfoText, and one wraps the ConfirmPayButtonContent
 * singleton.
 */
public abstract class SettingsLambdas {
    public static final ComposableLambda settingsLambda1 = ComposableLambdaKt.composableLambdaInstance(1500620369, false, SettingsComposables.vipPackageContent);
    public static final ComposableLambda settingsLambda2 = ComposableLambdaKt.composableLambdaInstance(-1613722826, false, ConfirmPayButtonContent.INSTANCE);
    public static final ComposableLambda settingsLambda3 = ComposableLambdaKt.composableLambdaInstance(2140508822, false, SettingsComposables.contactInfoText);
}
