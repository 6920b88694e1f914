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

    static public final float largeSpacing= Dp.constructor_impl(45);
    static public final float smallSpacing=Dp.constructor_impl(5);
    static public final float noSpacing=Dp.constructor_impl(0);

    static {
        Dp.constructor_impl(0);
    }

    static public final float hairlineSpacing=Dp.constructor_impl(2);

    /**
     * PlatformTextStyle(false) turns off font padding for every text drawn with this style.
     */
    static public final TextStyle defaultTextStyle=new TextStyle(0L,0L,null,null,null,null,null,0L, null,null,null, 0L,null,null,null,0,0,0L,null,new PlatformTextStyle(false),null,0,0,null,16252927,null);

}
