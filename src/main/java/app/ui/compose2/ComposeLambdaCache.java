/*
 * Holds three ComposableLambda singletons, created once when the class is initialized. Each wraps
 * an existing composable body under a fixed key with tracking off, so callers share one instance
 * instead of allocating lambdas during composition.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaCache {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(-1515690355, false, TestBoxContent.INSTANCE);
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-1324132423, false, SettingsComposables.resetDefaultText);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(1274112808, false, ResetClick.Companion.getSpacerItem());
    }
}
