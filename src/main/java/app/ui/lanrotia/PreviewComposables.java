/*
 * Seven composable lambdas are built once at class load, each wrapping a shared body from
 * ScreenLayoutContent, the button contents or LazyListPieces.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
   /**
    * The first argument is the key Compose uses to identify the lambda's group, and each field has
    * its own key. False marks the lambda as untracked, so its body stays fixed for the life of the
    * process.
    */
   public static final ComposableLambda firstPreview = ComposableLambdaKt.composableLambdaInstance(-803558501, false, ScreenLayoutContent.instance);
   public static final ComposableLambda secondPreview = ComposableLambdaKt.composableLambdaInstance(957191582, false, ViewButtonContent.instance);
   public static final ComposableLambda thirdPreview = ComposableLambdaKt.composableLambdaInstance(-654839737, false, CloseWindowButtonContent.instance);
   public static final ComposableLambda fourthPreview = ComposableLambdaKt.composableLambdaInstance(1340476037, false, LazyListPieces.dividerLine);
   public static final ComposableLambda fifthPreview = ComposableLambdaKt.composableLambdaInstance(954015024, false, ViewButtonContent2.instance);
   public static final ComposableLambda sixthPreview = ComposableLambdaKt.composableLambdaInstance(-1107061449, false, LazyListPieces.dividerLineSecond);
   public static final ComposableLambda seventhPreview = ComposableLambdaKt.composableLambdaInstance(-1340083549, false, LazyListPieces.searchHintText);
}
