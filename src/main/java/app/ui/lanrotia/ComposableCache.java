/*
 * Holds two composable lambdas created once when the class loads, wrapping
 * TypeLabelContent.instance and ViewRowContent.instance under fixed numeric keys with tracking
 * off, so every caller shares the same instances.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableCache {

    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(
            -1464924715,
            false,
            TypeLabelContent.instance
    );

    public static final ComposableLambda tabsLambda = ComposableLambdaKt.composableLambdaInstance(
            -524144261,
            false,
            ViewRowContent.instance
    );
}
