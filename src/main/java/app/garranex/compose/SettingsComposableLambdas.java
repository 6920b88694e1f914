/*
 * Holds five composable lambda wrappers built once at class initialisation with fixed keys and the
 * boolean argument false. actionLambda and footerLambda wrap ToolComposables kinds 1 and 2, which
 * draw nothing; the others wrap PuzzleButtonContent's content and SpacerItem's zero and one items.
 */
package app.garranex.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposableLambdas {
    public static final ComposableLambda actionLambda = ComposableLambdaKt.composableLambdaInstance(-654367072, false, ToolComposables.emptyScreenA);
    public static final ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(-261016516, false, PuzzleButtonContent.INSTANCE.getContent());
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-254642276, false, SpacerItem.Companion.getZeroItem());
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(935451909, false, SpacerItem.Companion.getOneItem());
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1945617756, false, ToolComposables.emptyScreenB);
}
