/*
 * Holds four composable lambda singletons under fixed keys and untracked. Three wrap the singleton
 * instances of PurchaseConfirmButton, VipPurchaseContent and ConfirmPurchaseLabel, and one wraps
 * SettingsComposables.vipContent.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DashboardLambdas {
    public static final ComposableLambda dashboardLambda1 = ComposableLambdaKt.composableLambdaInstance(-1928029165, false, PurchaseConfirmButton.instance);
    public static final ComposableLambda dashboardLambda2 = ComposableLambdaKt.composableLambdaInstance(2074336685, false, VipPurchaseContent.instance);
    public static final ComposableLambda dashboardLambda3 = ComposableLambdaKt.composableLambdaInstance(-1526093327, false, SettingsComposables.vipContent);
    public static final ComposableLambda dashboardLambda4 = ComposableLambdaKt.composableLambdaInstance(47785888, false, ConfirmPurchaseLabel.instance);
}
