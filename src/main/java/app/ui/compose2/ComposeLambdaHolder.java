/*
 * Holds six ComposableLambda singletons, created once when the class is first initialized. Five
 * wrap privacy, service-terms and user-terms bodies from SettingsComposables, and one wraps the
 * about-screen body. Each gets a fixed key with tracking off, so every use shares the same
 * instance.
 */
package app.ui.compose2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;
    public static final ComposableLambda fourthLambda;
    public static final ComposableLambda fifthLambda;
    public static final ComposableLambda aboutScreen;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(-440120285, false, SettingsComposables.privacyButton);
        secondLambda = ComposableLambdaKt.composableLambdaInstance(1493052337, false, SettingsComposables.privacyContent);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(151631063, false, SettingsComposables.privacyTitle);
        fourthLambda = ComposableLambdaKt.composableLambdaInstance(-406397682, false, SettingsComposables.serviceTermsTitle);
        fifthLambda = ComposableLambdaKt.composableLambdaInstance(1422808655, false, SettingsComposables.userTermsTitle);
        // Unlike the other five, this body comes from a getter on AboutContentKt rather than from
        // a SettingsComposables field. All six keys are distinct.
        aboutScreen = ComposableLambdaKt.composableLambdaInstance(-1851210357, false, AboutContentKt.getAboutScreenContent());
    }
}
