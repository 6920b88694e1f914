package app.theme;

import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

/**
 * Dp and sp are inline value classes: these fields hold them boxed, as Kotlin callers read them.
 */
public abstract class ThemeDefaults {

    static public final FontWeight mediumFontWeight=FontWeight.Companion.getMedium();

    static public final TextUnit subtitleTextSize=(TextUnit) ComposeInterop.sp(17);
    static public final TextUnit bodyTextSize=(TextUnit) ComposeInterop.sp(17);

    static public final Dp largeSpacing=(Dp) ComposeInterop.dp(45);
    static public final Dp smallSpacing=(Dp) ComposeInterop.dp(5);
    static public final Dp noSpacing=(Dp) ComposeInterop.dp(0);

    static {
    }

    static public final Dp hairlineSpacing=(Dp) ComposeInterop.dp(2);

    /** Section titles (the feedback screen's contact heading). */
    static public final TextUnit titleFontSize=(TextUnit) ComposeInterop.sp(16);
    static public final FontWeight titleFontWeight=mediumFontWeight;
    /** Size of HTML titles read through htmlToAnnotatedString. */
    static public final TextUnit htmlStyle=bodyTextSize;
    /** Rounded corners of the dropdown menus. */
    static public final Shape menuShape=ComposeInterop.roundedCornerShape(8);
    static public final Shape menuStyle=menuShape;

    /**
     * PlatformTextStyle(false) turns off font padding for every text drawn with this style.
     */
    static public final TextStyle defaultTextStyle=ComposeInterop.textStyle(null, null, null, new PlatformTextStyle(false));

    /** Small tags and labels: the default style, medium weight. */
    static public final TextStyle tagTextStyle=ComposeInterop.textStyle(null, mediumFontWeight, null, new PlatformTextStyle(false));
    static public final TextStyle labelStyle=tagTextStyle;

}
