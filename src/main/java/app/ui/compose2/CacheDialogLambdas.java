package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one composable lambda singleton, under a fixed key, that wraps
 * LazyItemSlots.submitButtonItem.
 */
public abstract class CacheDialogLambdas {
    public static final ComposableLambda cacheDialogLambda = ComposableLambdaKt.composableLambdaInstance(782018064, false, LazyItemSlots.submitButtonItem);
}
