package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one composable lambda singleton, under a fixed key, that wraps
 * SettingsComposables.deleteAccountText.
 */
public abstract class PreviewLambdas {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-347170474, false, SettingsComposables.deleteAccountText);
}
