/*
 * Six static composable lambdas, each built once when the class loads, with a fixed key and
 * tracking turned off. They wrap a hint text, a greeting preview, three slot variants and a padded
 * surface.
 */
package app.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// PreviewLambdas - Preview composable lambdas
public abstract class PreviewLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-477306476, false, HintTextComposable.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1841501610, false, GreetingPreview.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(506729500, false, SlotContent.PLACEHOLDER);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1125024405, false, SlotContent.PHONE_PROMPT);
    /**
     * SurfaceContent draws lambda5 inside its Surface, so changing this entry changes what that
     * surface shows.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1864582411, false, SlotContent.SEARCH_FIELD);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-344040208, false, SurfaceContent.INSTANCE);
}
