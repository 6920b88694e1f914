/*
 * Defines the app's colour roles as Lazy<Color> fields, most of them wrapping a palette swatch
 * through LazyFactory.lazyOf, along with fixed grey text tones built from ARGB literals. Getters
 * such as getPrimary or getSurface call getValue on a role and unbox the result to the packed long
 * that Compose uses for colours. getColor, textColor(int) and iconStyle instead pick from the
 * palette list by index through errorContainer(int). The static block assigns every role when the
 * class is first used, and callers get a colour only by calling getValue on a role.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

import app.actions.LanrotiaDataSupplier;
import app.util.LazyFactory;
import kotlin.Lazy;

/**
 * Abstract and made only of static members; all state sits in the static fields, which the JVM
 * fills by running the static block once, on first use of the class.
 */
public abstract class ThemeColors {
    /**
     * Each role is read through getValue; holding a Lazy rather than a Color lets the static block
     * name every swatch up front, while colours are fetched only by whoever reads them.
     */
    public static final Lazy<Color> surfaceVariant;
    public static final Lazy<Color> onPrimary;
    public static final Lazy<Color> primaryContainer;
    public static final Lazy<Color> inversePrimary;
    public static final Lazy<Color> surfaceTint;
    public static final Lazy<Color> primaryFixed;
    public static final Lazy<Color> inverseOnSurface;
    public static final Lazy<Color> onError;
    public static final Lazy<Color> scrim;
    public static final Lazy<Color> surfaceContainer;
    public static final Lazy<Color> errorColor;
    public static final Lazy<Color> outline;
    public static final Lazy<Color> onBackground;
    public static final Lazy<Color> onErrorContainer;
    public static final Lazy<Color> background;
    public static final Lazy<Color> onPrimaryContainer;
    public static final Lazy<Color> primary;
    public static final Lazy<Color> surface;
    public static final Lazy<Color> secondaryContainer;
    public static final Lazy<Color> tertiaryContainer;
    public static final Lazy<Color> outlineVariant;
    public static final Lazy<Color> onSecondaryContainer;
    public static final Lazy<Color> onTertiaryContainer;
    public static final Lazy<Color> inverseSurface;
    public static final Lazy<Color> surfaceBright;
    public static final Lazy<Color> surfaceDim;
    public static final Lazy<Color> secondaryFixedDim;
    public static final Lazy<Color> surfaceContainerHigh;
    public static final Lazy<Color> tertiary;
    public static final Lazy<Color> onTertiary;
    public static final Lazy<Color> onSecondary;
    public static final Lazy<Color> surfaceContainerHighest;
    /**
     * Raw Lazy with no type argument because its value is a List of colours, not one Color;
     * errorContainer(int) casts it to List on each read.
     */
    public static final Lazy palette;
    public static final Lazy<Color> onSurfaceVariant;
    public static final Lazy<Color> surfaceContainerLow;
    public static final Lazy<Color> onSurface;
    public static final Lazy<Color> secondary;
    /** A colour role; errorContainer(int) below is a different member that picks from palette. */
    public static final Lazy<Color> errorContainer;
    public static final Lazy<Color> lightPrimary;
    public static final Lazy<Color> lightBackground;
    public static final Lazy<Color> darkBackground;
    public static final Lazy<Color> darkOnSurfaceVariant;
    public static final Lazy<Color> darkOnTertiaryContainer;
    public static final Lazy<Color> darkError;
    public static final Lazy<Color> lightSurfaceContainer;
    /**
     * accent and promoBackground wrap the same ThemePalette.IndianRed swatch, and linkColor wraps
     * ThemePalette.BrightBlue just as onSecondary does, each in its own Lazy.
     */
    public static final Lazy<Color> accent;
    public static final Lazy<Color> promoBackground;
    public static final Lazy<Color> linkColor;

    /** Text tones read directly as colours by the list items, cards and tabs. */
    public static final Color textColor = box(0xFF333333L);
    /**
     * contentColor is the same object as textColor, just as authorColor is headerTextColor and
     * fontColor is tagColor, so editing one literal changes both names.
     */
    public static final Color contentColor = textColor;
    public static final Color headerTextColor = box(0xFF666666L);
    public static final Color authorColor = headerTextColor;
    public static final Color tagColor = box(0xFF888888L);
    public static final Color fontColor = tagColor;

    /**
     * ColorKt.Color(long) reads the low 32 bits as 0xAARRGGBB, so 0xFF333333 is fully opaque with
     * red, green and blue each 0x33; boxColor then wraps the packed value as the Color object
     * these fields hold.
     */
    private static Color box(long argb) {
        return (Color) ComposeInterop.boxColor(ColorKt.Color(argb));
    }

    /** The palette colour at index as a Color (icon tints, menu entries, labels). */
    public static Color getColor(int index) {
        // Gets the packed long from errorContainer(int), which does the wrap-around, and boxes it
        // again; a negative index leaves a negative remainder, so List.get throws
        // IndexOutOfBoundsException.
        return (Color) ComposeInterop.boxColor(errorContainer(index));
    }

    public static Color textColor(int index) {
        // Gives the same result as getColor(index), a palette entry, not the fixed textColor field
        // that shares its name.
        return getColor(index);
    }

    /** The palette colour at index, packed, for toolbar icons drawn from Java. */
    public static long iconStyle(int index) {
        // Skips the boxing that getColor adds, so callers get exactly the value
        // errorContainer(index) returns.
        return errorContainer(index);
    }

    public static long primaryColor() {
        // Alias of getPrimary, so it reads the primary role, not lightPrimary or primaryContainer.
        return getPrimary();
    }

    public static long backgroundColor() {
        // Alias of getBackground, which reads the background role built from
        // ThemePalette.LightGray.
        return getBackground();
    }

    public static Color iconColor() {
        // Returns the shared textColor object, the same 0xFF333333 tone as contentColor, not a
        // palette entry.
        return textColor;
    }

    /** The VIP member's title, in gold. */
    public static Color titleColor() {
        // Unlike the fields above, this calls box on every call, converting the literal anew
        // instead of keeping it in a field.
        return box(0xFFB8860BL);
    }

    public static Color secondaryTextColor() {
        // Opaque grey lighter than tagColor's 0xFF888888, built per call through box like
        // titleColor.
        return box(0xFF999999L);
    }

    public static Color borderColor() {
        // Opaque very light grey, also built per call through box.
        return box(0xFFE0E0E0L);
    }

    public static long getPrimary() {
        // unboxColor unwraps the inline Color class to its raw long, which packs the colour space
        // and components together.
        return ComposeInterop.unboxColor(primary.getValue());
    }

    public static long getOutlineVariant() {
        // Same pattern as getPrimary: getValue on the role, then unboxColor; the first such call
        // from outside also runs this class's static block if it has not yet run.
        return ComposeInterop.unboxColor(outlineVariant.getValue());
    }

    public static long getSecondary() {
        return ComposeInterop.unboxColor(secondary.getValue());
    }

    public static long getOnSecondary() {
        return ComposeInterop.unboxColor(onSecondary.getValue());
    }

    public static long getTertiary() {
        // tertiary and onTertiary come from ThemePalette.DeepGreen and ThemePalette.SageGreen,
        // unlike most roles, which use a numbered swatch.
        return ComposeInterop.unboxColor(tertiary.getValue());
    }

    public static long getOnTertiary() {
        return ComposeInterop.unboxColor(onTertiary.getValue());
    }

    public static long getBackground() {
        return ComposeInterop.unboxColor(background.getValue());
    }

    public static long getOnBackground() {
        return ComposeInterop.unboxColor(onBackground.getValue());
    }

    public static long getSurface() {
        return ComposeInterop.unboxColor(surface.getValue());
    }

    public static long getOnSurface() {
        return ComposeInterop.unboxColor(onSurface.getValue());
    }

    public static long error() {
        // Named error() without the get prefix; it reads errorColor (ColorPalette5.Swatch2), not
        // the errorContainer field or errorContainer(int).
        return ComposeInterop.unboxColor(errorColor.getValue());
    }

    public static long getOnError() {
        return ComposeInterop.unboxColor(onError.getValue());
    }

    public static long getOutline() {
        return ComposeInterop.unboxColor(outline.getValue());
    }

    // Picks a colour from the palette list, wrapping the index around its size.
    public static long errorContainer(int index) {
        Lazy lazyColors = palette;
        // getValue is called twice, once for the list and once for its size. For a non-negative
        // index the modulo keeps it in range: with five colours, index 7 gives 7 % 5 = 2. An empty
        // list makes the modulo throw ArithmeticException before get runs.
        return ComposeInterop.unboxColor(((List) lazyColors.getValue()).get(index % ((List) lazyColors.getValue()).size()));
    }

    static {
        LazyFactory.lazyOf(ColorPalette5.Swatch12);
        LazyFactory.lazyOf(ColorPalette4.Swatch11);
        LazyFactory.lazyOf(ColorPalette4.Swatch12);
        LazyFactory.lazyOf(ColorPalette4.Swatch13);
        // Every static final field declared above without an initializer must be assigned exactly
        // once in this block, or the class does not compile.
        surfaceVariant = LazyFactory.lazyOf(ColorPalette5.Swatch7);
        onPrimary = LazyFactory.lazyOf(ColorPalette5.Swatch8);
        primaryContainer = LazyFactory.lazyOf(ColorPalette1.Swatch18);
        lightPrimary = LazyFactory.lazyOf(ColorPalette1.Swatch19);
        LazyFactory.lazyOf(ColorPalette1.Swatch17);
        lightBackground = LazyFactory.lazyOf(ColorPalette1.Swatch20);
        darkBackground = LazyFactory.lazyOf(ColorPalette1.Swatch21);
        inversePrimary = LazyFactory.lazyOf(ColorPalette4.Swatch22);
        surfaceTint = LazyFactory.lazyOf(ColorPalette1.Swatch5);
        primaryFixed = LazyFactory.lazyOf(ColorPalette1.Swatch28);
        darkOnSurfaceVariant = LazyFactory.lazyOf(ColorPalette4.Swatch23);
        inverseOnSurface = LazyFactory.lazyOf(ColorPalette5.Swatch9);
        darkOnTertiaryContainer = LazyFactory.lazyOf(ThemePalette.TranslucentSeashell);
        LazyFactory.lazyOf(ThemePalette.TranslucentOffWhite);
        ColorKt.Color(4294967278L);
        LazyFactory.lazyOf(ThemePalette.White);
        // onError, read by getOnError, wraps ColorPalette5.Swatch16.
        onError = LazyFactory.lazyOf(ColorPalette5.Swatch16);
        LazyFactory.lazyOf(ThemePalette.Ivory);
        LazyFactory.lazyOf(ColorPalette3.Swatch2);
        LazyFactory.lazyOf(ColorPalette5.Swatch18);
        LazyFactory.lazyOf(ColorPalette5.Swatch1);
        LazyFactory.lazyOf(ColorPalette2.Swatch22);
        LazyFactory.lazyOf(ThemePalette.LemonChiffon);
        LazyFactory.lazyOf(ColorPalette1.Swatch24);
        LazyFactory.lazyOf(ColorPalette4.Swatch21);
        LazyFactory.lazyOf(ThemePalette.LavenderBlush);
        LazyFactory.lazyOf(ColorPalette4.Swatch4);
        LazyFactory.lazyOf(ColorPalette1.Swatch9);
        LazyFactory.lazyOf(ColorPalette3.Swatch20);
        LazyFactory.lazyOf(ColorPalette1.Swatch7);
        LazyFactory.lazyOf(ColorPalette3.Swatch21);
        LazyFactory.lazyOf(ColorPalette3.Swatch22);
        LazyFactory.lazyOf(ColorPalette4.Swatch5);
        scrim = LazyFactory.lazyOf(ColorPalette2.Swatch27);
        LazyFactory.lazyOf(ColorPalette4.Swatch7);
        LazyFactory.lazyOf(ThemePalette.LightPink);
        surfaceContainer = LazyFactory.lazyOf(ColorPalette3.Swatch27);
        // errorColor is the role behind error(); the errorContainer role is assigned further down
        // from a different swatch.
        errorColor = LazyFactory.lazyOf(ColorPalette5.Swatch2);
        outline = LazyFactory.lazyOf(ColorPalette5.Swatch20);
        LazyFactory.lazyOf(ThemePalette.LightSalmon);
        LazyFactory.lazyOf(ColorPalette2.Swatch7);
        LazyFactory.lazyOf(ColorPalette1.Swatch22);
        LazyFactory.lazyOf(ThemePalette.HotPink);
        darkError = LazyFactory.lazyOf(ColorPalette5.Swatch11);
        // onBackground, read by getOnBackground, wraps ColorPalette3.Swatch28.
        onBackground = LazyFactory.lazyOf(ColorPalette3.Swatch28);
        LazyFactory.lazyOf(ColorPalette2.Swatch16);
        LazyFactory.lazyOf(ColorPalette2.Swatch24);
        LazyFactory.lazyOf(ColorPalette3.Swatch7);
        LazyFactory.lazyOf(ColorPalette4.Swatch14);
        LazyFactory.lazyOf(ColorPalette3.Swatch24);
        LazyFactory.lazyOf(ThemePalette.LightGoldenrodYellow);
        LazyFactory.lazyOf(ColorPalette3.Swatch5);
        LazyFactory.lazyOf(ColorPalette1.Swatch1);
        LazyFactory.lazyOf(ColorPalette4.Swatch18);
        LazyFactory.lazyOf(ColorPalette2.Swatch26);
        LazyFactory.lazyOf(ColorPalette3.Swatch19);
        onErrorContainer = LazyFactory.lazyOf(ColorPalette5.Swatch17);
        LazyFactory.lazyOf(ColorPalette1.Swatch6);
        LazyFactory.lazyOf(ColorPalette5.Swatch15);
        LazyFactory.lazyOf(ColorPalette4.Swatch19);
        LazyFactory.lazyOf(ColorPalette1.Swatch4);
        LazyFactory.lazyOf(ThemePalette.Honeydew);
        LazyFactory.lazyOf(ColorPalette1.Swatch0);
        LazyFactory.lazyOf(ThemePalette.Khaki);
        LazyFactory.lazyOf(ThemePalette.LightCoral);
        LazyFactory.lazyOf(ColorPalette4.Swatch0);
        LazyFactory.lazyOf(ColorPalette5.Swatch14);
        LazyFactory.lazyOf(ColorPalette2.Swatch10);
        LazyFactory.lazyOf(ThemePalette.Lavender);
        LazyFactory.lazyOf(ThemePalette.LightCyan);
        LazyFactory.lazyOf(ColorPalette1.Swatch13);
        LazyFactory.lazyOf(ColorPalette4.Swatch8);
        errorContainer = LazyFactory.lazyOf(ColorPalette2.Swatch25);
        LazyFactory.lazyOf(ColorPalette1.Swatch25);
        LazyFactory.lazyOf(ColorPalette4.Swatch3);
        LazyFactory.lazyOf(ColorPalette2.Swatch28);
        LazyFactory.lazyOf(ColorPalette3.Swatch29);
        LazyFactory.lazyOf(ColorPalette5.Swatch10);
        background = LazyFactory.lazyOf(ThemePalette.LightGray);
        LazyFactory.lazyOf(ColorPalette5.Swatch5);
        LazyFactory.lazyOf(ColorPalette1.Swatch16);
        LazyFactory.lazyOf(ColorPalette4.Swatch6);
        LazyFactory.lazyOf(ThemePalette.IndianRed);
        LazyFactory.lazyOf(ColorPalette3.Swatch17);
        LazyFactory.lazyOf(ColorPalette4.Swatch25);
        LazyFactory.lazyOf(ColorPalette2.Swatch4);
        LazyFactory.lazyOf(ColorPalette4.Swatch15);
        LazyFactory.lazyOf(ColorPalette3.Swatch11);
        LazyFactory.lazyOf(ColorPalette2.Swatch1);
        LazyFactory.lazyOf(ColorPalette2.Swatch21);
        LazyFactory.lazyOf(ColorPalette4.Swatch9);
        LazyFactory.lazyOf(ColorPalette3.Swatch1);
        LazyFactory.lazyOf(ColorPalette4.Swatch2);
        LazyFactory.lazyOf(ThemePalette.GreenYellow);
        onPrimaryContainer = LazyFactory.lazyOf(ThemePalette.LightBlue);
        // primary, read by getPrimary and primaryColor, comes from ColorPalette2.Swatch2;
        // primaryContainer and lightPrimary are separate roles with their own swatches.
        primary = LazyFactory.lazyOf(ColorPalette2.Swatch2);
        LazyFactory.lazyOf(ColorPalette1.Swatch12);
        LazyFactory.lazyOf(ColorPalette4.Swatch24);
        LazyFactory.lazyOf(ColorPalette5.Swatch19);
        LazyFactory.lazyOf(ColorPalette2.Swatch8);
        LazyFactory.lazyOf(ColorPalette4.Swatch1);
        LazyFactory.lazyOf(ColorPalette2.Swatch15);
        LazyFactory.lazyOf(ColorPalette3.Swatch12);
        LazyFactory.lazyOf(ThemePalette.LightGreen);
        LazyFactory.lazyOf(ColorPalette2.Swatch11);
        LazyFactory.lazyOf(ColorPalette4.Swatch17);
        LazyFactory.lazyOf(ColorPalette2.Swatch5);
        LazyFactory.lazyOf(ColorPalette2.Swatch9);
        LazyFactory.lazyOf(ColorPalette1.Swatch11);
        LazyFactory.lazyOf(ThemePalette.LightSkyBlue);
        LazyFactory.lazyOf(ColorPalette4.Swatch28);
        LazyFactory.lazyOf(ColorPalette2.Swatch29);
        LazyFactory.lazyOf(ColorPalette3.Swatch25);
        // surface, read by getSurface, comes from ColorPalette4.Swatch10, while surfaceContainer
        // and the other surface roles each use separate swatches.
        surface = LazyFactory.lazyOf(ColorPalette4.Swatch10);
        LazyFactory.lazyOf(ColorPalette3.Swatch8);
        LazyFactory.lazyOf(ColorPalette1.Swatch3);
        LazyFactory.lazyOf(ColorPalette1.Swatch15);
        LazyFactory.lazyOf(ThemePalette.LawnGreen);
        LazyFactory.lazyOf(ColorPalette3.Swatch14);
        LazyFactory.lazyOf(ColorPalette3.Swatch0);
        secondaryContainer = LazyFactory.lazyOf(ColorPalette5.Swatch0);
        LazyFactory.lazyOf(ColorPalette3.Swatch26);
        LazyFactory.lazyOf(ColorPalette4.Swatch29);
        LazyFactory.lazyOf(ColorPalette2.Swatch19);
        LazyFactory.lazyOf(ColorPalette3.Swatch9);
        LazyFactory.lazyOf(ColorPalette1.Swatch23);
        LazyFactory.lazyOf(ColorPalette1.Swatch14);
        LazyFactory.lazyOf(ColorPalette2.Swatch6);
        LazyFactory.lazyOf(ThemePalette.Indigo);
        LazyFactory.lazyOf(ColorPalette3.Swatch16);
        tertiaryContainer = LazyFactory.lazyOf(ColorPalette2.Swatch12);
        LazyFactory.lazyOf(ColorPalette5.Swatch4);
        LazyFactory.lazyOf(ColorPalette4.Swatch16);
        LazyFactory.lazyOf(ColorPalette5.Swatch13);
        LazyFactory.lazyOf(ColorPalette3.Swatch13);
        LazyFactory.lazyOf(ColorPalette3.Swatch4);
        // outlineVariant, read by getOutlineVariant, wraps ColorPalette2.Swatch13, a different
        // swatch from outline's ColorPalette5.Swatch20.
        outlineVariant = LazyFactory.lazyOf(ColorPalette2.Swatch13);
        onSecondaryContainer = LazyFactory.lazyOf(ColorPalette4.Swatch20);
        LazyFactory.lazyOf(ColorPalette2.Swatch23);
        LazyFactory.lazyOf(ThemePalette.LightSeaGreen);
        LazyFactory.lazyOf(ColorPalette2.Swatch20);
        LazyFactory.lazyOf(ColorPalette3.Swatch18);
        LazyFactory.lazyOf(ColorPalette1.Swatch2);
        LazyFactory.lazyOf(ColorPalette1.Swatch26);
        LazyFactory.lazyOf(ColorPalette5.Swatch3);
        LazyFactory.lazyOf(ColorPalette3.Swatch3);
        LazyFactory.lazyOf(ColorPalette3.Swatch15);
        LazyFactory.lazyOf(ColorPalette2.Swatch14);
        LazyFactory.lazyOf(ColorPalette2.Swatch17);
        onTertiaryContainer = LazyFactory.lazyOf(ColorPalette2.Swatch0);
        LazyFactory.lazyOf(ColorPalette5.Swatch6);
        LazyFactory.lazyOf(ThemePalette.Green);
        inverseSurface = LazyFactory.lazyOf(ColorPalette2.Swatch3);
        surfaceBright = LazyFactory.lazyOf(ColorPalette1.Swatch10);
        LazyFactory.lazyOf(ColorPalette3.Swatch10);
        surfaceDim = LazyFactory.lazyOf(ColorPalette1.Swatch29);
        LazyFactory.lazyOf(ColorPalette3.Swatch23);
        secondaryFixedDim = LazyFactory.lazyOf(ColorPalette1.Swatch8);
        surfaceContainerHigh = LazyFactory.lazyOf(ColorPalette3.Swatch6);
        tertiary = LazyFactory.lazyOf(ThemePalette.DeepGreen);
        onTertiary = LazyFactory.lazyOf(ThemePalette.SageGreen);
        onSecondary = LazyFactory.lazyOf(ThemePalette.BrightBlue);
        // surfaceContainerHighest wraps ThemePalette.SecondaryContainerHalfAlpha, the only role
        // here drawn from that swatch.
        surfaceContainerHighest = LazyFactory.lazyOf(ThemePalette.SecondaryContainerHalfAlpha);

        // This field wraps a LanrotiaDataSupplier rather than a swatch. Its value must be a
        // non-empty List whose elements are Color for the casts and modulo in errorContainer to
        // hold.
        palette = LazyFactory.lazyOf(new LanrotiaDataSupplier(13));

        lightSurfaceContainer = LazyFactory.lazyOf(ColorPalette1.Swatch27);
        onSurfaceVariant = LazyFactory.lazyOf(ColorPalette2.Swatch18);
        surfaceContainerLow = LazyFactory.lazyOf(ColorPalette4.Swatch27);
        // onSurface, read by getOnSurface, wraps ColorPalette4.Swatch26; onSurfaceVariant just
        // above uses its own swatch.
        onSurface = LazyFactory.lazyOf(ColorPalette4.Swatch26);
        // secondary, read by getSecondary, wraps ThemePalette.Black.
        secondary = LazyFactory.lazyOf(ThemePalette.Black);
        accent = LazyFactory.lazyOf(ThemePalette.IndianRed);
        promoBackground = LazyFactory.lazyOf(ThemePalette.IndianRed);
        linkColor = LazyFactory.lazyOf(ThemePalette.BrightBlue);
    }
}
