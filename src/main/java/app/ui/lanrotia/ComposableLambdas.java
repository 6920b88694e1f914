/*
 * Holds two composable lambdas built once at class load, one wrapping the all-single screen body
 * and one the large spacer piece.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
   public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1111091447, false, ScreenContentLambda.allSingleScreen);
   public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-44044338, false, LazyListPieces.spacerLarge);
}
