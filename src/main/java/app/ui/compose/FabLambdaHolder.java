/*
 * Holds two ComposableLambda singletons built at class initialisation, wrapping the
 * OPEN_IN_BROWSER_TEXT and REFRESH_TEXT instances of ArticleComposables.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FabLambdaHolder {
    public static final ComposableLambda fabLambda = ComposableLambdaKt.composableLambdaInstance(-761833636, false, ArticleComposables.OPEN_IN_BROWSER_TEXT);
    public static final ComposableLambda fabIconLambda = ComposableLambdaKt.composableLambdaInstance(173675219, false, ArticleComposables.REFRESH_TEXT);
}
