/*
 * Chooses a Compose color by integer index and exposes that choice as a Kotlin no-argument
 * function. Thirty shared instances, Swatch0 to Swatch29, each hold one index set at class load.
 * Invoke switches on that index on every call and returns the color boxed as an Object. All
 * branches but one build the color from a long literal; index 6 instead calls
 * ColorScheme2.secondaryColor() on each invoke, so Swatch6 tracks whatever that method returns at
 * the time.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.functions.Function0;

/**
 * The raw Function0 interface fixes invoke's return type as Object, so every branch, the
 * scheme-derived one included, wraps its Color with ComposeInterop.boxColor.
 */
public final class ColorPalette3  implements Function0 {

    /**
     * Swatch0 to Swatch28 each meet their own case label; the fields are conveniences, since the
     * public constructor can create any other index too.
     */
    static public final app.theme.ColorPalette3 Swatch0=new app.theme.ColorPalette3(0);
    static public final app.theme.ColorPalette3 Swatch1=new app.theme.ColorPalette3(1);
    static public final app.theme.ColorPalette3 Swatch2=new app.theme.ColorPalette3(2);
    static public final app.theme.ColorPalette3 Swatch3=new app.theme.ColorPalette3(3);
    static public final app.theme.ColorPalette3 Swatch4=new app.theme.ColorPalette3(4);
    static public final app.theme.ColorPalette3 Swatch5=new app.theme.ColorPalette3(5);
    static public final app.theme.ColorPalette3 Swatch6=new app.theme.ColorPalette3(6);
    static public final app.theme.ColorPalette3 Swatch7=new app.theme.ColorPalette3(7);
    static public final app.theme.ColorPalette3 Swatch8=new app.theme.ColorPalette3(8);
    static public final app.theme.ColorPalette3 Swatch9=new app.theme.ColorPalette3(9);
    static public final app.theme.ColorPalette3 Swatch10=new app.theme.ColorPalette3(10);
    static public final app.theme.ColorPalette3 Swatch11=new app.theme.ColorPalette3(11);
    static public final app.theme.ColorPalette3 Swatch12=new app.theme.ColorPalette3(12);
    static public final app.theme.ColorPalette3 Swatch13=new app.theme.ColorPalette3(13);
    static public final app.theme.ColorPalette3 Swatch14=new app.theme.ColorPalette3(14);
    static public final app.theme.ColorPalette3 Swatch15=new app.theme.ColorPalette3(15);
    static public final app.theme.ColorPalette3 Swatch16=new app.theme.ColorPalette3(16);
    static public final app.theme.ColorPalette3 Swatch17=new app.theme.ColorPalette3(17);
    static public final app.theme.ColorPalette3 Swatch18=new app.theme.ColorPalette3(18);
    static public final app.theme.ColorPalette3 Swatch19=new app.theme.ColorPalette3(19);
    static public final app.theme.ColorPalette3 Swatch20=new app.theme.ColorPalette3(20);
    static public final app.theme.ColorPalette3 Swatch21=new app.theme.ColorPalette3(21);
    static public final app.theme.ColorPalette3 Swatch22=new app.theme.ColorPalette3(22);
    static public final app.theme.ColorPalette3 Swatch23=new app.theme.ColorPalette3(23);
    static public final app.theme.ColorPalette3 Swatch24=new app.theme.ColorPalette3(24);
    static public final app.theme.ColorPalette3 Swatch25=new app.theme.ColorPalette3(25);
    static public final app.theme.ColorPalette3 Swatch26=new app.theme.ColorPalette3(26);
    static public final app.theme.ColorPalette3 Swatch27=new app.theme.ColorPalette3(27);
    static public final app.theme.ColorPalette3 Swatch28=new app.theme.ColorPalette3(28);
    /**
     * There is no case 29, so this instance is served by the default branch.
     */
    static public final app.theme.ColorPalette3 Swatch29=new app.theme.ColorPalette3(29);


    /**
     * Fixed at construction; invoke reads it once per call to pick a branch.
     */
    public final int index;

    /**
     * Stores the index unchecked; an out-of-range value is not an error and yields the default
     * color.
     */
    public ColorPalette3(int index){
        this.index=index;
    }

    @Override
    public final Object invoke(){
        switch (index){
            case 0 : {
                // ColorKt.Color(long) reads the low 32 bits of the literal as packed ARGB, so one
                // number gives alpha plus the red, green and blue channels.
                return ComposeInterop.boxColor(ColorKt.Color(4286023833L));
            }
            case 1 : {
                return ComposeInterop.boxColor(ColorKt.Color(4289774814L));
            }
            case 2 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294967264L));
            }
            case 3 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278255360L));
            }
            case 4 : {
                return ComposeInterop.boxColor(ColorKt.Color(4281519410L));
            }
            case 5 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294635750L));
            }
            case 6 : {
                // Boxes the current result of ColorScheme2.secondaryColor() instead of a constant;
                // because the call happens inside invoke, a change in what that method returns
                // appears on the next invoke with no edit here.
                return ComposeInterop.boxColor(ColorScheme2.secondaryColor());
            }
            case 7 : {
                // The same literal appears at index 24 of ColorPalette2, so these two swatches
                // give equal colors.
                return ComposeInterop.boxColor(ColorKt.Color(4294902015L));
            }
            case 8 : {
                return ComposeInterop.boxColor(ColorKt.Color(4286578688L));
            }
            case 9 : {
                return ComposeInterop.boxColor(ColorKt.Color(4284927402L));
            }
            case 10 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278190285L));
            }
            case 11 : {
                return ComposeInterop.boxColor(ColorKt.Color(4290401747L));
            }
            case 12 : {
                return ComposeInterop.boxColor(ColorKt.Color(4287852763L));
            }
            case 13 : {
                return ComposeInterop.boxColor(ColorKt.Color(4282168177L));
            }
            case 14 : {
                return ComposeInterop.boxColor(ColorKt.Color(4286277870L));
            }
            case 15 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278254234L));
            }
            case 16 : {
                return ComposeInterop.boxColor(ColorKt.Color(4282962380L));
            }
            case 17 : {
                return ComposeInterop.boxColor(ColorKt.Color(4291237253L));
            }
            case 18 : {
                return ComposeInterop.boxColor(ColorKt.Color(4279834992L));
            }
            case 19 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294311930L));
            }
            case 20 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294960353L));
            }
            case 21 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294960309L));
            }
            case 22 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294958765L));
            }
            case 23 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278190208L));
            }
            case 24 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294833638L));
            }
            case 25 : {
                return ComposeInterop.boxColor(ColorKt.Color(4286611456L));
            }
            case 26 : {
                return ComposeInterop.boxColor(ColorKt.Color(4285238819L));
            }
            case 27 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294944000L));
            }
            case 28 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294919424L));
            }
            default : {
                // Handles index 29 and every other index the switch does not list, negative ones
                // included.
                return ComposeInterop.boxColor(ColorKt.Color(4292505814L));
            }
        }
    }

}
