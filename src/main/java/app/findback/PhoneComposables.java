/*
 * Holds two Compose lambda singletons for the phone screen, built once when the class loads: a
 * preview wrapping PHONE_PREVIEW and one wrapping EMPTY_CONTENT.
 */
package app.findback;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PhoneComposables {
    public static final ComposableLambda phonePreview = ComposableLambdaKt.composableLambdaInstance(577994250, false, ScreenContentLambda.PHONE_PREVIEW);
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(427098484, false, ScreenContentLambda.EMPTY_CONTENT);
}
