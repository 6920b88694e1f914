/*
 * Composable lambda body that draws a Material3 BadgedBox. The badge slot is a remembered lambda
 * built from the count state and the color, and the content slot wraps the inner content with the
 * same color.
 */
package app.dialog;

import androidx.compose.material3.BadgeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import app.actions.ComposableContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// BadgedBoxContent - Badged box wrapper with count and content lambdas
public final class BadgedBoxContent implements Function2 {
    /**
     * Passed on to the badge lambda as the State object itself, not as its current value.
     */
    public final State countState;
    /**
     * Packed Compose color value, shared by the badge lambda and the content lambda.
     */
    public final long outerColor;
    public final ComposableContent innerContent;

    public BadgedBoxContent(State countState, long outerColor, ComposableContent innerContent) {
        this.countState = countState;
        this.outerColor = outerColor;
        this.innerContent = innerContent;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The body is skipped only when the changed bits under mask 0xB equal 2 and the composer
        // reports that it can skip.
        if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            State state = countState;
            long color = outerColor;
            // Each slot lambda is held by rememberComposableLambda under its own fixed key, so one
            // lambda instance per key is kept across recompositions and its block is updated.
            ComposableLambda badge = ComposableLambdaKt.rememberComposableLambda(-1830247078, true,
                    new BadgeCountText(color, state), composer, 54);
            ComposableContent content = innerContent;
            BadgeKt.BadgedBox(badge, Modifier.Companion,
                    ComposableLambdaKt.rememberComposableLambda(-1279003240, true,
                            new BadgeTextContent(content, color), composer, 54),
                    composer, 438, 0);
        }
        return Unit.INSTANCE;
    }
}
