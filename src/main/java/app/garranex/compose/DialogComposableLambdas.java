/*
 * Holds five composable lambda wrappers, each built once at class initialisation with a fixed
 * integer key, the boolean argument false and a shared singleton body; four reuse ToolComposables
 * instances and rowLambda reuses TitleButtonContent.
 */
package app.garranex.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposableLambdas {
    /**
     * bannerLambda, cardLambda and chipLambda wrap the icon labels of kinds 6, 5 and 4, and
     * headerLambda wraps the Jizi screen of kind 3.
     */
    public static final ComposableLambda bannerLambda = ComposableLambdaKt.composableLambdaInstance(-224661164, false, ToolComposables.jfConvertToggle);
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(163841602, false, ToolComposables.traditionalToggle);
    public static final ComposableLambda chipLambda = ComposableLambdaKt.composableLambdaInstance(-1699896295, false, ToolComposables.simplifyToggle);
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-856555345, false, ToolComposables.jiziPageScreen);
    public static final ComposableLambda rowLambda = ComposableLambdaKt.composableLambdaInstance(1882067155, false, TitleButtonContent.INSTANCE);
}
