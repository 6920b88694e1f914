/*
 * Two small Compose lambdas share this class and are picked by classId: INSTANCE (0) opens and
 * closes an empty replace group and returns null, while BACKGROUND (1) reads the current
 * MaterialTheme colour scheme inside its own replace group and returns that scheme's background.
 */
package app.theme;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;

public final class BackgroundLambda implements Function2 {
    public static final BackgroundLambda INSTANCE = new BackgroundLambda(0);
    public static final BackgroundLambda BACKGROUND = new BackgroundLambda(1);
    public final int classId;

    public BackgroundLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any classId other than 0 takes the background branch; each branch uses its own fixed
        // group key, so the composer keeps their slots apart.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(-1211762093);
                composer.endReplaceGroup();
                return null;
            default:
                // Resolves the current theme's background colour.
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                composer2.startReplaceGroup(1938834207);
                Object background = ComposeInterop.backgroundOf(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable));
                composer2.endReplaceGroup();
                return background;
        }
    }
}
