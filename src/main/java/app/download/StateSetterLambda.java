/*
 * Colour setter callback that writes an unboxed and reboxed Color into one of two holders chosen
 * by branch.
 */
package app.download;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;

import app.ui.lanrotia.ThemeColors;
import app.theme.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateSetterLambda implements Function1 {

    /**
     * 0 means target is a ThemeColors; any other value means target is a MutableState, and a
     * mismatched target fails with ClassCastException when invoke runs.
     */
    public final int branch;

    public final Object target;

    public StateSetterLambda(Object target, int i) {
        this.branch = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {

        switch (this.branch) {
            case 0:
                // The value is unboxed to a packed long and boxed again, so what gets stored is
                // the result of boxColor on that long.
                long color = ComposeInterop.unboxColor(value);

                ThemeColors themeColors = (ThemeColors) this.target;
                themeColors.colorState.setValue((Color) ComposeInterop.boxColor(color));
                return Unit.INSTANCE;
            default:
                long color2 = ComposeInterop.unboxColor(value);

                MutableState objectState = (MutableState) this.target;
                objectState.setValue(ComposeInterop.boxColor(color2));
                return Unit.INSTANCE;
        }
    }
}
