package app.ui.lanrotia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * These lambdas are shared and created once at class load. Each integer key must stay unique and
 * stable, because the runtime uses it to find the lambda's group. false means the lambda is not
 * tracked for recomposition.
 */
public abstract class WorkComposableLambdaHolder {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-902006476, false, ScreenContentLambda.workLambda1);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1203963102, false, AnalyzeScreenContent.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-391671547, false, OutlinedImageIcon.INSTANCE);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1832041412, false, RefreshIconComposable.INSTANCE);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(2138917501, false, ScreenContentLambda.workLambda5);

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1001996572, false, LazyListPieces.spacerSmall);

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-855812823, false, LazyListPieces.emptyListItems);

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-391233334, false, ScreenContentLambda.workLambda8);
}
