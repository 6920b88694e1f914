/*
 * Composable lambda body that places PreviewLambdas.lambda5 inside a Material3 Surface padded by
 * 20 dp on every side. The other Surface arguments are passed as null or zero.
 */
package app.dialog;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// SurfaceContent - Surface wrapper with padding around preview content
public final class SurfaceContent implements Function2 {
    /**
     * Single shared instance, since the body captures no state.
     */
    public static final SurfaceContent INSTANCE = new SurfaceContent();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The body is skipped only when the changed bits under 0xB equal 2 and the composer allows
        // skipping.
        if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SurfaceKt.Surface_T9BRK9s(PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20.0f)),
                    null, 0L, 0L, 0.0f, 0.0f, null, PreviewLambdas.lambda5, composer,
                    12582918, 126);
        }
        return Unit.INSTANCE;
    }
}
