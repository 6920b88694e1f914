/*
 * Composable lambda body that draws a clear icon button. Its click handler is a SwitchAction built
 * from the captured callback and kept across recompositions.
 */
package app.dialog;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui2.SwitchAction;

// RememberedActionContent - Remembered action lambda with icon button content
public final class RememberedActionContent implements Function2 {
    public final Function1 action;

    public RememberedActionContent(Function1 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        if ((((Number) p2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The replace group with its fixed key gives the remembered slot below a stable
            // position.
            composer.startReplaceGroup(-218741904);
            Function1 cb = action;
            // A new SwitchAction is built only when the callback instance changed or nothing has
            // been stored yet. Otherwise the stored one is reused, so the button receives the same
            // click lambda as before.
            boolean changed = composer.changed(cb);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new SwitchAction(cb, 16);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 factory = (Function0) rememberedValue;
            composer.endReplaceGroup();
            SearchComponents.ClearIconButton(0.0f, factory, composer, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
