/*
 * Composable body that draws a Material 3 button with the theme's medium shape and theme-coloured
 * content. A click runs a SettingsClickHandler bound to the captured context and cache state, and
 * buttonLambda10 supplies the content.
 */
package app.ui.compose2;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CacheClearButton implements Function2 {
    public final Context context;
    public final MutableState cacheState;
    public CacheClearButton(Context context, MutableState cacheState) {
        this.context = context;
        this.cacheState = cacheState;
    }
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Draws unless the changed flags masked with 11 equal 2 and the composer reports skipping;
        // in that case skipToGroupEnd keeps the previous output.
        if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
            // The handler is built in mode 3, and a new one is made on every pass that draws.
            SettingsClickHandler settingsClickHandler = new SettingsClickHandler(context, cacheState, 3);
            Modifier.Companion companion = Modifier.Companion;
            // The same value 20 is given for both minimum dimensions.
            float f = 20;
            float f2 = f;
            ButtonKt.Button(settingsClickHandler, JavaComposables.defaultMinSize(companion, f, f2), false, MaterialTheme.INSTANCE.getShapes(composer, MaterialTheme.$stable).getMedium(), JavaComposables.buttonColors(ThemeColors.getOnTertiary(), ThemeColors.getOnError(), composer, 0), null, null, JavaComposables.paddingValues(8, 5), null, (kotlin.jvm.functions.Function3) ButtonLambdas.buttonLambda10, composer, 817889280, 356);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
