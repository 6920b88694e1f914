package app.garranex.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * chipsLambda draws nothing, while menuLambda draws the puzzle screen.
 */
public abstract class ToolbarComposableLambdas {
    public static final ComposableLambda chipsLambda = ComposableLambdaKt.composableLambdaInstance(1097204774, false, ToolComposables.blankScreen);
    public static final ComposableLambda menuLambda = ComposableLambdaKt.composableLambdaInstance(1297885402, false, ToolComposables.puzzleScreen);
}
