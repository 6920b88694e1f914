/*
 * One Function2 class whose kind field selects one of five Compose content bodies, each called
 * with a Composer and a changed-flags number. Kinds 0 and 1 are content lambdas that return Unit.
 * Kinds 2 to 4 read a theme color inside a replace group and return that color object.
 */
package app.ui2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import app.lanrotia.dao.AppSettings;
import app.theme.ComposeInterop;
import app.theme.ThemeColors;
import app.util3.AppUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public static final ThemedContent noopContent = new ThemedContent(0);
    public static final ThemedContent plainContent = new ThemedContent(1);
    public static final ThemedContent surfaceColorContent = new ThemedContent(2);
    public static final ThemedContent themedSurfaceContent = new ThemedContent(3);
    public static final ThemedContent defaultSurfaceContent = new ThemedContent(4);
    /**
     * kind is fixed at construction; any value other than 0 to 3 falls to the default branch,
     * which the kind-4 instance uses.
     */
    public final int kind;

    public ThemedContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // Drawing is skipped only when flags & 11 equals 2 and the composer allows
                // skipping; for example, flags 2 may skip, while flags 3 always redraws.
                if ((iIntValue & 11) != 2 || !composer.getSkipping()) {
                    AppUtils2.INSTANCE.syncAppContext(composer, 0);
                    TabScreenKtKt.TabScreen(null, null, composer, 0, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Kind 1 draws nothing either way; it only skips to the group end when that is
                // allowed.
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(-1096407362);
                Object surface_0d7_KjU = ComposeInterop.surfaceOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return surface_0d7_KjU;
            case 3:
                Composer stableProp = (Composer) obj;
                ((Number) obj2).intValue();
                stableProp.startReplaceGroup(-1448183997);
                AppSettings appSettings = AppSettings.INSTANCE;
                // Once the privacy terms are agreed the boxed secondary theme color is used;
                // otherwise it is the scheme's surface color, so the result follows that setting.
                Color color = (Color) (appSettings.getAgreePrivacyTerms() ? ComposeInterop.boxColor(ThemeColors.getSecondary()) : ComposeInterop.surfaceOf(MaterialTheme.INSTANCE.getColorScheme(stableProp, MaterialTheme.$stable)));
                stableProp.endReplaceGroup();
                return color;
            default:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                composer.startReplaceGroup(237715938);
                Object surface_0d7_KjU2 = ComposeInterop.surfaceOf(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
                composer.endReplaceGroup();
                return surface_0d7_KjU2;
        }
    }
}
