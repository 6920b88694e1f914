/*
 * Holds three Compose lambda singletons built when the class loads: the find-back preview wrapping
 * FINDBACK_PREVIEW, and two wrapping the first and second lambdas from ButtonTextLambda.Companion.
 */
package app.findback;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VerifyComposables {
    public static final ComposableLambda findbackPreview = ComposableLambdaKt.composableLambdaInstance(1895840231, false, ScreenContentLambda.FINDBACK_PREVIEW);
    public static final ComposableLambda primaryContent = ComposableLambdaKt.composableLambdaInstance(1890889150, false, ButtonTextLambda.Companion.getFirstButtonTextLambda());
    public static final ComposableLambda secondaryContent = ComposableLambdaKt.composableLambdaInstance(-447255997, false, ButtonTextLambda.Companion.getSecondButtonTextLambda());
}
