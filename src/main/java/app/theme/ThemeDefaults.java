package app.theme;

import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Dp and sp are inline value classes, so these fields hold the raw float and packed long.
 */
public abstract class ThemeDefaults {

    static public final FontWeight mediumFontWeight=FontWeight.Companion.getMedium();

    static public final long subtitleTextSize=TextUnitKt.getSp(17);
    static public final long bodyTextSize=TextUnitKt.getSp(17);

    static public final float largeSpacing= 45f;
    static public final float smallSpacing=5f;
    static public final float noSpacing=0f;

    static {
    }

    static public final float hairlineSpacing=2f;

    /**
     * PlatformTextStyle(false) turns off font padding for every text drawn with this style.
     */
    static public final TextStyle defaultTextStyle=ComposeInterop.textStyle(null, null, null, new PlatformTextStyle(false));

}
