/*
 * Static composable lambda instances, each with its own fixed key, built once at class load and
 * shared by all callers. Three of them wrap HomeComposables labels, and one wraps the empty
 * SlotContent item.
 */
package app.ui.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TopBarComposables {
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(-1440793009, false, HomeComposables.AnalyzeLabel);

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(640959928, false, HomeComposables.ViewLocationLabel);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-461323817, false, HomeComposables.KanwuLabel);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1022138097, false, SlotContent.emptyItem);
}
