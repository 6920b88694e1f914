/*
 * Builds the app's Material 3 Shapes once at class load: small, medium and large get rounded
 * corners of 3, 6 and 10, while extra-small and extra-large keep the library defaults.
 */
package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.unit.Dp;

public abstract class AppShapes {
    public static final Shapes shapes;

    static {
        Shapes defaults = new Shapes();
        Shapes shapes2 = new Shapes(defaults.getExtraSmall(), ComposeInterop.roundedCornerShape(3.0f), ComposeInterop.roundedCornerShape(6.0f), ComposeInterop.roundedCornerShape(10.0f), defaults.getExtraLarge());
        shapes = shapes2;
    }
}
