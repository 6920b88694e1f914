/*
 * Maps an integer index to one of a fixed set of Compose colors and exposes the lookup as a Kotlin
 * no-argument function. The twenty-one shared instances Swatch0 to Swatch20 each carry one index
 * set at class load. Invoke switches on that index on every call and returns the color boxed as an
 * Object. Each branch builds its color from a literal, so the chosen color depends on the index
 * alone.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.functions.Function0;

/**
 * Raw Function0 gives invoke an Object return type, hence the ComposeInterop.boxColor call in
 * every branch.
 */
public final class ColorPalette5  implements Function0 {

    /**
     * Shared instances for indices 0 to 20, while the switch has case labels for 0 to 19 only.
     */
    static public final app.theme.ColorPalette5 Swatch0=new app.theme.ColorPalette5(0);
    static public final app.theme.ColorPalette5 Swatch1=new app.theme.ColorPalette5(1);
    static public final app.theme.ColorPalette5 Swatch2=new app.theme.ColorPalette5(2);
    static public final app.theme.ColorPalette5 Swatch3=new app.theme.ColorPalette5(3);
    static public final app.theme.ColorPalette5 Swatch4=new app.theme.ColorPalette5(4);
    static public final app.theme.ColorPalette5 Swatch5=new app.theme.ColorPalette5(5);
    static public final app.theme.ColorPalette5 Swatch6=new app.theme.ColorPalette5(6);
    static public final app.theme.ColorPalette5 Swatch7=new app.theme.ColorPalette5(7);
    static public final app.theme.ColorPalette5 Swatch8=new app.theme.ColorPalette5(8);
    static public final app.theme.ColorPalette5 Swatch9=new app.theme.ColorPalette5(9);
    static public final app.theme.ColorPalette5 Swatch10=new app.theme.ColorPalette5(10);
    static public final app.theme.ColorPalette5 Swatch11=new app.theme.ColorPalette5(11);
    static public final app.theme.ColorPalette5 Swatch12=new app.theme.ColorPalette5(12);
    static public final app.theme.ColorPalette5 Swatch13=new app.theme.ColorPalette5(13);
    static public final app.theme.ColorPalette5 Swatch14=new app.theme.ColorPalette5(14);
    static public final app.theme.ColorPalette5 Swatch15=new app.theme.ColorPalette5(15);
    static public final app.theme.ColorPalette5 Swatch16=new app.theme.ColorPalette5(16);
    static public final app.theme.ColorPalette5 Swatch17=new app.theme.ColorPalette5(17);
    static public final app.theme.ColorPalette5 Swatch18=new app.theme.ColorPalette5(18);
    static public final app.theme.ColorPalette5 Swatch19=new app.theme.ColorPalette5(19);
    /**
     * With no case 20, Swatch20 takes its color from the default branch.
     */
    static public final app.theme.ColorPalette5 Swatch20=new app.theme.ColorPalette5(20);


    /**
     * Fixed when constructed, so each instance always picks the same branch.
     */
    public final int index;

    /**
     * There is no range check; any index other than 0 to 19 ends in the default branch.
     */
    public ColorPalette5(int index){
        this.index=index;
    }

    @Override
    public final Object invoke(){
        switch (index){
            case 0 : {
                // ColorKt.Color(long) reads the low 32 bits of the literal as a packed ARGB value.
                return ComposeInterop.boxColor(ColorKt.Color(4285563024L));
            }
            case 1 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294966010L));
            }
            case 2 : {
                return ComposeInterop.boxColor(ColorKt.Color(4290997854L));
            }
            case 3 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278255487L));
            }
            case 4 : {
                return ComposeInterop.boxColor(ColorKt.Color(4282811060L));
            }
            case 5 : {
                return ComposeInterop.boxColor(ColorKt.Color(4291998860L));
            }
            case 6 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278222976L));
            }
            case 7 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278442693L));
            }
            case 8 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278290310L));
            }
            case 9 : {
                return ComposeInterop.boxColor(ColorKt.Color(4293585642L));
            }
            case 10 : {
                return ComposeInterop.boxColor(ColorKt.Color(4292394968L));
            }
            case 11 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294927175L));
            }
            case 12 : {
                // This is the only branch whose argument is an int literal rather than a long, so
                // Java binds it to the int overload of ColorKt.Color, which also reads its
                // argument as packed ARGB.
                return ComposeInterop.boxColor(ColorKt.Color(0));
            }
            case 13 : {
                return ComposeInterop.boxColor(ColorKt.Color(4282441936L));
            }
            case 14 : {
                return ComposeInterop.boxColor(ColorKt.Color(4293821166L));
            }
            case 15 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294303411L));
            }
            case 16 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294967295L));
            }
            case 17 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294309365L));
            }
            case 18 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294967040L));
            }
            case 19 : {
                return ComposeInterop.boxColor(ColorKt.Color(4288335154L));
            }
            default : {
                // Serves index 20 and any other index not listed, including negatives.
                return ComposeInterop.boxColor(ColorKt.Color(4287638559L));
            }
        }
    }

}
