/*
 * Exposes work-screen content as static composable lambdas, each built once at class load under
 * its own fixed key with tracking off. Most wrap existing content objects, and two wrap inline
 * calls to icon composables. The LazyListPieces getters are evaluated only once, when the class
 * initializes.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WorkComposableLambdaHolder {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-902006476, false, ScreenContentLambda.saveImageIcon);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1203963102, false, AnalyzeScreenContent.INSTANCE);

    /**
     * The inline body ignores the incoming flags and always calls OutlinedImageIcon with flags 0.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-391671547, false, (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (c, f) -> { OutlinedImageIconKt.OutlinedImageIcon(c, 0); return kotlin.Unit.INSTANCE; });

    /**
     * The same pattern as lambda3: the incoming flags are ignored and RefreshIconComposable is
     * called with flags 0.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1832041412, false, (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (c, f) -> { RefreshIconComposableKt.RefreshIconComposable(c, 0); return kotlin.Unit.INSTANCE; });

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(2138917501, false, ScreenContentLambda.saveImageIconSecond);

    /**
     * The value is fetched from the LazyListPieces companion once, at class load, and later
     * changes to that getter's result are not seen here.
     */
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1001996572, false, LazyListPieces.Companion.getSpacerSmall());

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-855812823, false, LazyListPieces.Companion.getEmptyListItems());

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-391233334, false, ScreenContentLambda.saveImageIconThird);
}
