/*
 * Holds one ComposableLambda, built once at class initialisation, around the BROWSER_DOWNLOAD_ROW
 * instance of ArticleComposables.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BodyLambdaHolder {
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(-103228054, false, ArticleComposables.BROWSER_DOWNLOAD_ROW);
}
