/*
 * Holds five composable lambdas as static fields, each created once when the class loads. Each
 * call to ComposableLambdaKt.composableLambdaInstance pairs a fixed integer key with a content
 * function and passes false for tracking, so every caller reuses the same instance.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IntroComposableLambdaHolder {
    /**
     * Unlike the other four fields, this one wraps WorkBoxContent2.instance rather than a
     * ScreenContentLambda field.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1704942283, false, WorkBoxContent2.instance);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1521253449, false, ScreenContentLambda.introLambda2);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(164194623, false, ScreenContentLambda.introLambda3);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(407731486, false, ScreenContentLambda.introLambda4);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(894805212, false, ScreenContentLambda.introLambda5);
}
