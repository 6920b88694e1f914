/*
 * Returns one of a fixed set of Compose colors chosen by an integer index, with the lookup exposed
 * as a Kotlin no-argument function. Swatch0 to Swatch29 are thirty shared instances, each fixed to
 * its index at class load. Invoke runs a switch on that index every time it is called and returns
 * the color boxed as an Object. Every branch, default included, builds its color from a long
 * literal, so the result depends on the index alone and on no other state of the program.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.functions.Function0;

/**
 * Implementing the raw Function0 makes invoke return Object, which is why each Color goes through
 * ComposeInterop.boxColor before it leaves the method.
 */
public final class ColorPalette2  implements Function0 {

    /**
     * These fields are the shared instances for indices 0 to 29; reusing them avoids constructing
     * a new palette object for each lookup.
     */
    static public final app.theme.ColorPalette2 Swatch0=new app.theme.ColorPalette2(0);
    static public final app.theme.ColorPalette2 Swatch1=new app.theme.ColorPalette2(1);
    static public final app.theme.ColorPalette2 Swatch2=new app.theme.ColorPalette2(2);
    static public final app.theme.ColorPalette2 Swatch3=new app.theme.ColorPalette2(3);
    static public final app.theme.ColorPalette2 Swatch4=new app.theme.ColorPalette2(4);
    static public final app.theme.ColorPalette2 Swatch5=new app.theme.ColorPalette2(5);
    static public final app.theme.ColorPalette2 Swatch6=new app.theme.ColorPalette2(6);
    static public final app.theme.ColorPalette2 Swatch7=new app.theme.ColorPalette2(7);
    static public final app.theme.ColorPalette2 Swatch8=new app.theme.ColorPalette2(8);
    static public final app.theme.ColorPalette2 Swatch9=new app.theme.ColorPalette2(9);
    static public final app.theme.ColorPalette2 Swatch10=new app.theme.ColorPalette2(10);
    static public final app.theme.ColorPalette2 Swatch11=new app.theme.ColorPalette2(11);
    static public final app.theme.ColorPalette2 Swatch12=new app.theme.ColorPalette2(12);
    static public final app.theme.ColorPalette2 Swatch13=new app.theme.ColorPalette2(13);
    static public final app.theme.ColorPalette2 Swatch14=new app.theme.ColorPalette2(14);
    static public final app.theme.ColorPalette2 Swatch15=new app.theme.ColorPalette2(15);
    static public final app.theme.ColorPalette2 Swatch16=new app.theme.ColorPalette2(16);
    static public final app.theme.ColorPalette2 Swatch17=new app.theme.ColorPalette2(17);
    static public final app.theme.ColorPalette2 Swatch18=new app.theme.ColorPalette2(18);
    static public final app.theme.ColorPalette2 Swatch19=new app.theme.ColorPalette2(19);
    static public final app.theme.ColorPalette2 Swatch20=new app.theme.ColorPalette2(20);
    static public final app.theme.ColorPalette2 Swatch21=new app.theme.ColorPalette2(21);
    static public final app.theme.ColorPalette2 Swatch22=new app.theme.ColorPalette2(22);
    static public final app.theme.ColorPalette2 Swatch23=new app.theme.ColorPalette2(23);
    static public final app.theme.ColorPalette2 Swatch24=new app.theme.ColorPalette2(24);
    static public final app.theme.ColorPalette2 Swatch25=new app.theme.ColorPalette2(25);
    static public final app.theme.ColorPalette2 Swatch26=new app.theme.ColorPalette2(26);
    static public final app.theme.ColorPalette2 Swatch27=new app.theme.ColorPalette2(27);
    static public final app.theme.ColorPalette2 Swatch28=new app.theme.ColorPalette2(28);
    /**
     * Swatch29 has no case label of its own and falls through to the default branch.
     */
    static public final app.theme.ColorPalette2 Swatch29=new app.theme.ColorPalette2(29);


    /**
     * Set once in the constructor and never changed, so a given instance always takes the same
     * branch of invoke.
     */
    public final int index;

    /**
     * There is no range check: an index outside 0 to 28 is stored as given and later served by the
     * default branch.
     */
    public ColorPalette2(int index){
        this.index=index;
    }

    @Override
    public final Object invoke(){
        switch (index){
            case 0 : {
                // ColorKt.Color(long) takes the low 32 bits of its argument as a packed ARGB value
                // with alpha in the top byte, which is the form every literal in this switch uses.
                return ComposeInterop.boxColor(ColorKt.Color(4278225803L));
            }
            case 1 : {
                return ComposeInterop.boxColor(ColorKt.Color(4290283019L));
            }
            case 2 : {
                return ComposeInterop.boxColor(ColorKt.Color(4289309097L));
            }
            case 3 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278215680L));
            }
            case 4 : {
                return ComposeInterop.boxColor(ColorKt.Color(4290623339L));
            }
            case 5 : {
                return ComposeInterop.boxColor(ColorKt.Color(4287299723L));
            }
            case 6 : {
                return ComposeInterop.boxColor(ColorKt.Color(4283788079L));
            }
            case 7 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294937600L));
            }
            case 8 : {
                return ComposeInterop.boxColor(ColorKt.Color(4288230092L));
            }
            case 9 : {
                return ComposeInterop.boxColor(ColorKt.Color(4287299584L));
            }
            case 10 : {
                return ComposeInterop.boxColor(ColorKt.Color(4293498490L));
            }
            case 11 : {
                return ComposeInterop.boxColor(ColorKt.Color(4287609999L));
            }
            case 12 : {
                return ComposeInterop.boxColor(ColorKt.Color(4282924427L));
            }
            case 13 : {
                return ComposeInterop.boxColor(ColorKt.Color(4281290575L));
            }
            case 14 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278243025L));
            }
            case 15 : {
                return ComposeInterop.boxColor(ColorKt.Color(4287889619L));
            }
            case 16 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294907027L));
            }
            case 17 : {
                // Uses the same literal as index 17 of ColorPalette1, so those two swatches match
                // across the palettes.
                return ComposeInterop.boxColor(ColorKt.Color(4278239231L));
            }
            case 18 : {
                // The default branch passes this same literal, so Swatch18 and Swatch29 give equal
                // colors; editing only one of them makes them differ.
                return ComposeInterop.boxColor(ColorKt.Color(4286611584L));
            }
            case 19 : {
                return ComposeInterop.boxColor(ColorKt.Color(4285098345L));
            }
            case 20 : {
                return ComposeInterop.boxColor(ColorKt.Color(4280193279L));
            }
            case 21 : {
                return ComposeInterop.boxColor(ColorKt.Color(4289864226L));
            }
            case 22 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294966000L));
            }
            case 23 : {
                return ComposeInterop.boxColor(ColorKt.Color(4280453922L));
            }
            case 24 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294902015L));
            }
            case 25 : {
                return ComposeInterop.boxColor(ColorKt.Color(4292664540L));
            }
            case 26 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294506751L));
            }
            case 27 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294956800L));
            }
            case 28 : {
                return ComposeInterop.boxColor(ColorKt.Color(4292519200L));
            }
            default : {
                // Reached by index 29 and by any other index not listed above, including negative
                // ones.
                return ComposeInterop.boxColor(ColorKt.Color(4286611584L));
            }
        }
    }

}
