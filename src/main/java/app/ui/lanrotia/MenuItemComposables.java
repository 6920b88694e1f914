/*
 * Exposes menu and screen content as static composable lambdas, each built once at class load.
 * Each field pairs its own fixed key with one content function, so any composable can pass the
 * same shared instance where a slot lambda is expected.
 */
package app.ui.lanrotia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MenuItemComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1812361009, false, ScreenContentLambda.jfConvertScreen);

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(2103575151, false, ScreenContentLambda.saveImageIcon);

    /**
     * Wraps the same ScreenContentLambda.kanwuIcon as singleSecondText, but under a different key,
     * so the two fields are separate ComposableLambda instances sharing one body.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(559573236, false, ScreenContentLambda.kanwuIcon);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1140956538, false, ScreenContentLambda.surfaceScreen);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1189195056, false, ScreenContentLambda.singleScreen);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1687409072, false, ScreenContentLambda.emptyContent);

    /**
     * This field and the two holders in the other files take their content from different sources;
     * here it is PlaceholderColumnContent.INSTANCE, not a ScreenContentLambda field.
     */
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1158719668, false, PlaceholderColumnContent.INSTANCE);

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-2084071090, false, ScreenContentLambda.placeholderContent);

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1112579479, false, ScreenContentLambda.primaryColorProvider);

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(135991878, false, ScreenContentLambda.themedContent);

    /** The single viewer's menu entries (MenuContent 1): view the details, and the erratum. */
    public static final ComposableLambda singleFirstText = ComposableLambdaKt.composableLambdaInstance(-1537288062, false, ScreenContentLambda.viewDetailIcon);

    /**
     * Paired with singleFirstText; the key differs from lambda2 even though the content function
     * is the same.
     */
    public static final ComposableLambda singleSecondText = ComposableLambdaKt.composableLambdaInstance(1409212483, false, ScreenContentLambda.kanwuIcon);
}
