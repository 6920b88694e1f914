/*
 * Holds four shared Compose lambdas, each built once at class load from a Function2 content object
 * under a fixed integer key, with tracking turned off.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    /**
     * The wrapped kind-0 ThemedContent, when not skipped, syncs the app context and then draws
     * TabScreen.
     */
    public static final ComposableLambda surfaceLambda = ComposableLambdaKt.composableLambdaInstance(
        428646666,
        false,
        ThemedContent.noopContent
    );
    public static final ComposableLambda plainLambda = ComposableLambdaKt.composableLambdaInstance(
        1777684942,
        false,
        ThemedContent.plainContent
    );
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(
        -416135782,
        false,
        PrivacyButtonContent.rejectContent
    );
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
        1615548931,
        false,
        PrivacyButtonContent.agreeContent
    );
}
