/*
 * Composable lambda body whose behavior is chosen by mode. Mode 0 draws the dialog host for the
 * captured ConfirmDialogState. Any other mode draws a surface with the theme's large shape whose
 * content is a mode-0 instance of this same class. Both paths skip when the changed bits and the
 * composer allow it.
 */
package app.dialog;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.actions.ConfirmDialogState;
import app.ui.compose2.JavaComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// SwitchableContent - Dialog host content (mode 0) or a surface wrapping it (other modes)
public final class SwitchableContent implements Function2 {
    public final int mode;
    public final ConfirmDialogState content;

    /**
     * The constructor takes content first and mode second, which is the reverse of the field
     * order.
     */
    public SwitchableContent(ConfirmDialogState content, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0 is matched. Every other value, negatives included, takes the surface path.
        switch (mode) {
            case 0: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AlertComposables.DialogHost(content, composer, 8);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) p1;
                if ((((Number) p2).intValue() & 0xB) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The surface content is a remembered lambda under a fixed key that wraps a
                    // new SwitchableContent with mode 0. The nesting is therefore exactly one
                    // level deep and never recurses further.
                    JavaComposables.surface(
                            MaterialTheme.INSTANCE.getShapes(composer2, MaterialTheme.$stable).getLarge(),
                            5.0f,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(472418794, true,
                                    new SwitchableContent(content, 0),
                                    composer2, 54),
                            composer2, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
