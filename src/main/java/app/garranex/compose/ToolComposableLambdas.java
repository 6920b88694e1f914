/*
 * Holds four composable lambda wrappers built at class initialisation: topBarLambda runs the
 * JfConvert screen of ToolComposables kind 0, iconLambda the copy icon instance, and contentLambda
 * and bottomLambda the SimplifyButtonLabel and TraditionalButtonLabel singletons.
 */
package app.garranex.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ToolComposableLambdas {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-833516690, false, ToolComposables.jfConvertScreen);
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-1629936849, false, CopyIconLambda.instance);
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-987584594, false, SimplifyButtonLabel.INSTANCE);
    public static final ComposableLambda bottomLambda = ComposableLambdaKt.composableLambdaInstance(-955757787, false, TraditionalButtonLabel.INSTANCE);
}
