/*
 * Holds composable lambda instances as static fields, each built once when the class loads and
 * each wrapping one content block under its own fixed key, so every caller shares the same
 * instance.
 */
package app.ui.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(
            702563128, false, SlotContent.animatedContent
    );

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            -882420456, false, HomeComposables.ProgressPreview
    );

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
            -1430948217, false, HomeComposables.ListPreview
    );

    /**
     * Pairs with lambda2: drawing this instance shows lambda2 on a white Surface through
     * WhiteSurfaceLambdaA. In the same way, lambda5 pairs with lambda4 and lambda7 pairs with
     * lambda6.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(
            940986028, false, WhiteSurfaceLambdaA.INSTANCE
    );

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(
            2118426532, false, HomeComposables.ChartPreview
    );

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(
            1225109215, false, WhiteSurfaceLambdaB.INSTANCE
    );

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(
            943459147, false, HomeComposables.RadicalPreview
    );

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(
            -1528976058, false, WhiteSurfaceLambdaC.INSTANCE
    );
}
