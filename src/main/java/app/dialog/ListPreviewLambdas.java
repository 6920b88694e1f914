/*
 * Two static composable lambdas, each built once when the class loads, with a fixed key and
 * tracking turned off, wrapping a footer slot and a segment-row preview.
 */
package app.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// ListPreviewLambdas - List preview composable lambdas
public abstract class ListPreviewLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(712621969, false, SlotContent.FOOTER);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1836892280, false, SegmentRowPreview.INSTANCE);
}
