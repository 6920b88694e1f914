/*
 * Holds two composable lambda singletons, each under its own fixed key and untracked, wrapping
 * SettingsComposables.appRecommendCard and LazyItemSlots.spacerGapItem.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AboutLambdas {
    public static final ComposableLambda aboutLambda1 = ComposableLambdaKt.composableLambdaInstance(819468932, false, SettingsComposables.appRecommendCard);
    public static final ComposableLambda aboutLambda2 = ComposableLambdaKt.composableLambdaInstance(-2109547221, false, LazyItemSlots.spacerGapItem);
}
