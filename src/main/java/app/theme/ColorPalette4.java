/*
 * Resolves an integer index to a Compose color and offers the lookup as a Kotlin no-argument
 * function. Swatch0 to Swatch29 are thirty shared instances, each bound to its index when the
 * class loads. Invoke switches on that index every time it runs and returns the color boxed as an
 * Object. Every branch except index 23 builds its color from a long literal; index 23 calls
 * ColorScheme2.tertiaryColor() at call time, so Swatch23 reflects that method's result as it
 * stands when invoke runs.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.functions.Function0;

/**
 * Because Function0 is used raw, invoke must return Object, so each Color, literal or
 * scheme-derived, is passed through ComposeInterop.boxColor first.
 */
public final class ColorPalette4  implements Function0 {

    /**
     * Shared instances for indices 0 to 29; they let callers reuse one object per swatch instead
     * of constructing palettes themselves.
     */
    static public final app.theme.ColorPalette4 Swatch0=new app.theme.ColorPalette4(0);
    static public final app.theme.ColorPalette4 Swatch1=new app.theme.ColorPalette4(1);
    static public final app.theme.ColorPalette4 Swatch2=new app.theme.ColorPalette4(2);
    static public final app.theme.ColorPalette4 Swatch3=new app.theme.ColorPalette4(3);
    static public final app.theme.ColorPalette4 Swatch4=new app.theme.ColorPalette4(4);
    static public final app.theme.ColorPalette4 Swatch5=new app.theme.ColorPalette4(5);
    static public final app.theme.ColorPalette4 Swatch6=new app.theme.ColorPalette4(6);
    static public final app.theme.ColorPalette4 Swatch7=new app.theme.ColorPalette4(7);
    static public final app.theme.ColorPalette4 Swatch8=new app.theme.ColorPalette4(8);
    static public final app.theme.ColorPalette4 Swatch9=new app.theme.ColorPalette4(9);
    static public final app.theme.ColorPalette4 Swatch10=new app.theme.ColorPalette4(10);
    static public final app.theme.ColorPalette4 Swatch11=new app.theme.ColorPalette4(11);
    static public final app.theme.ColorPalette4 Swatch12=new app.theme.ColorPalette4(12);
    static public final app.theme.ColorPalette4 Swatch13=new app.theme.ColorPalette4(13);
    static public final app.theme.ColorPalette4 Swatch14=new app.theme.ColorPalette4(14);
    static public final app.theme.ColorPalette4 Swatch15=new app.theme.ColorPalette4(15);
    static public final app.theme.ColorPalette4 Swatch16=new app.theme.ColorPalette4(16);
    static public final app.theme.ColorPalette4 Swatch17=new app.theme.ColorPalette4(17);
    static public final app.theme.ColorPalette4 Swatch18=new app.theme.ColorPalette4(18);
    static public final app.theme.ColorPalette4 Swatch19=new app.theme.ColorPalette4(19);
    static public final app.theme.ColorPalette4 Swatch20=new app.theme.ColorPalette4(20);
    static public final app.theme.ColorPalette4 Swatch21=new app.theme.ColorPalette4(21);
    static public final app.theme.ColorPalette4 Swatch22=new app.theme.ColorPalette4(22);
    static public final app.theme.ColorPalette4 Swatch23=new app.theme.ColorPalette4(23);
    static public final app.theme.ColorPalette4 Swatch24=new app.theme.ColorPalette4(24);
    static public final app.theme.ColorPalette4 Swatch25=new app.theme.ColorPalette4(25);
    static public final app.theme.ColorPalette4 Swatch26=new app.theme.ColorPalette4(26);
    static public final app.theme.ColorPalette4 Swatch27=new app.theme.ColorPalette4(27);
    static public final app.theme.ColorPalette4 Swatch28=new app.theme.ColorPalette4(28);
    /**
     * Index 29 has no case of its own, so Swatch29 receives the default branch's color.
     */
    static public final app.theme.ColorPalette4 Swatch29=new app.theme.ColorPalette4(29);


    /**
     * Never reassigned after construction, so an instance keeps selecting the same branch for its
     * whole life.
     */
    public final int index;

    /**
     * Takes any int without checking; indices above 28 or below 0 are stored as given and lead to
     * the default color.
     */
    public ColorPalette4(int index){
        this.index=index;
    }

    @Override
    public final Object invoke(){
        switch (index){
            case 0 : {
                // ColorKt.Color(long) treats the low 32 bits of the literal as a packed ARGB
                // value, which is how every literal branch in this switch encodes its color.
                return ComposeInterop.boxColor(ColorKt.Color(4293847210L));
            }
            case 1 : {
                return ComposeInterop.boxColor(ColorKt.Color(4288215960L));
            }
            case 2 : {
                return ComposeInterop.boxColor(ColorKt.Color(4289720046L));
            }
            case 3 : {
                return ComposeInterop.boxColor(ColorKt.Color(4292571283L));
            }
            case 4 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294963157L));
            }
            case 5 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294957753L));
            }
            case 6 : {
                return ComposeInterop.boxColor(ColorKt.Color(4291659071L));
            }
            case 7 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294951115L));
            }
            case 8 : {
                return ComposeInterop.boxColor(ColorKt.Color(4292714717L));
            }
            case 9 : {
                return ComposeInterop.boxColor(ColorKt.Color(4289781990L));
            }
            case 10 : {
                return ComposeInterop.boxColor(ColorKt.Color(4286578816L));
            }
            case 11 : {
                return ComposeInterop.boxColor(ColorKt.Color(4290479868L));
            }
            case 12 : {
                return ComposeInterop.boxColor(ColorKt.Color(4284612846L));
            }
            case 13 : {
                return ComposeInterop.boxColor(ColorKt.Color(4281794739L));
            }
            case 14 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294901760L));
            }
            case 15 : {
                return ComposeInterop.boxColor(ColorKt.Color(4290547599L));
            }
            case 16 : {
                return ComposeInterop.boxColor(ColorKt.Color(4282477025L));
            }
            case 17 : {
                return ComposeInterop.boxColor(ColorKt.Color(4287317267L));
            }
            case 18 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294606962L));
            }
            case 19 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294222944L));
            }
            case 20 : {
                return ComposeInterop.boxColor(ColorKt.Color(4281240407L));
            }
            case 21 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294964718L));
            }
            case 22 : {
                return ComposeInterop.boxColor(ColorKt.Color(4293783021L));
            }
            case 23 : {
                // Boxes ColorScheme2.tertiaryColor() as it is at call time rather than a constant,
                // so this swatch follows that method's output without any edit in this class.
                return ComposeInterop.boxColor(ColorScheme2.tertiaryColor());
            }
            case 24 : {
                return ComposeInterop.boxColor(ColorKt.Color(4288696877L));
            }
            case 25 : {
                return ComposeInterop.boxColor(ColorKt.Color(4290822336L));
            }
            case 26 : {
                return ComposeInterop.boxColor(ColorKt.Color(4281751680L));
            }
            case 27 : {
                return ComposeInterop.boxColor(ColorKt.Color(4291415243L));
            }
            case 28 : {
                return ComposeInterop.boxColor(ColorKt.Color(4287090411L));
            }
            default : {
                // Covers index 29 and any other index not matched above, including negative values
                // from the public constructor.
                return ComposeInterop.boxColor(ColorKt.Color(4285160141L));
            }
        }
    }

}
