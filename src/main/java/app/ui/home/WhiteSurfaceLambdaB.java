/*
 * Stateless composable content, shared through INSTANCE. It syncs the app context and then draws
 * ComposeLambdas.lambda4 inside a white Material 3 Surface.
 */
package app.ui.home;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import app.util3.AppUtils2;

public final class WhiteSurfaceLambdaB implements kotlin.jvm.functions.Function2 {
    public static final WhiteSurfaceLambdaB INSTANCE = new WhiteSurfaceLambdaB();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        {
            Composer composer = (Composer) obj;
            // Skipped only when the flags show no change and the composer allows it. Flags 2 give
            // 0b0010 and skip; flags 3 give 0b0011 and draw.
            if ((((Number) obj2).intValue() & 0b1011) == 0b0010 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Called on each run that is not skipped, so the context sync happens before the
                // Surface and its content are emitted.
                AppUtils2.syncAppContext(composer, 0);
                SurfaceKt.Surface_T9BRK9s(
                        null,
                        null,
                        Color.Companion.getWhite_0d7_KjU(),
                        0L,
                        0.0F,
                        0.0F,
                        null,
                        ComposeLambdas.lambda4,
                        composer,
                        12583296,
                        123);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
