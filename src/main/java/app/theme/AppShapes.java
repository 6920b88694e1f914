package app.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.unit.Dp;

public abstract class AppShapes {
    public static final Shapes shapes;

    static {
        // Kotlin's default mask 17 sets bits 0 and 4, so the first and fifth slots keep Material3
        // defaults. The 3, 6 and 10 dp corner radii fill the three middle slots.
        Shapes shapes2 = new Shapes(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(3.0f)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(6.0f)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(10.0f)), null, 17, null);
        shapes = shapes2;
    }
}
