/*
 * Holds two ComposableLambda singletons. previewLambda draws ArticleScreen with a fresh
 * ArticleViewModel through ArticleComposables kind 0, and emptyLambda wraps
 * EmptyAnimation.INSTANCE.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdaHolder {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-230202294, false, ArticleComposables.INSTANCE);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(1324665727, false, EmptyAnimation.INSTANCE);
}
