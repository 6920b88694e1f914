/*
 * Static composable lambda instances, each with a fixed key, built once when the class loads so
 * all callers share them. They wrap the today card content, two SlotContent items and the
 * HomeComposables home screen preview.
 */
package app.ui.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposables {
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(
            1253139669, false, TodayCardContent.instance
    );

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            749759208, false, SlotContent.placeholderItem
    );

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
            -657343347, false, SlotContent.spacerItem
    );

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(
            1571027948, false, HomeComposables.HomeScreenPreview
    );
}
