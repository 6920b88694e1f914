/*
 * Maps an integer index to a Compose color and packages the lookup as a Kotlin no-argument
 * function, so an instance can go wherever such a function is expected. Thirty shared instances,
 * Swatch0 to Swatch29, each fix one index when the class loads, and invoke switches on that index
 * on every call and hands the color back as an Object. Most branches build the color from a long
 * literal. Indices 20 and 21 instead read ColorScheme2's lightColor and darkColor holders at call
 * time, so those two follow whatever the holders contain when invoke runs.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.functions.Function0;

/**
 * Using the raw Function0 interface gives invoke a declared return type of Object, which is why
 * the literal branches pass each Color through ComposeInterop.boxColor before returning.
 */
public final class ColorPalette1  implements Function0 {

    static public final app.theme.ColorPalette1 Swatch0=new app.theme.ColorPalette1(0);
    static public final app.theme.ColorPalette1 Swatch1=new app.theme.ColorPalette1(1);
    static public final app.theme.ColorPalette1 Swatch2=new app.theme.ColorPalette1(2);
    static public final app.theme.ColorPalette1 Swatch3=new app.theme.ColorPalette1(3);
    static public final app.theme.ColorPalette1 Swatch4=new app.theme.ColorPalette1(4);
    static public final app.theme.ColorPalette1 Swatch5=new app.theme.ColorPalette1(5);
    static public final app.theme.ColorPalette1 Swatch6=new app.theme.ColorPalette1(6);
    static public final app.theme.ColorPalette1 Swatch7=new app.theme.ColorPalette1(7);
    static public final app.theme.ColorPalette1 Swatch8=new app.theme.ColorPalette1(8);
    static public final app.theme.ColorPalette1 Swatch9=new app.theme.ColorPalette1(9);
    static public final app.theme.ColorPalette1 Swatch10=new app.theme.ColorPalette1(10);
    static public final app.theme.ColorPalette1 Swatch11=new app.theme.ColorPalette1(11);
    static public final app.theme.ColorPalette1 Swatch12=new app.theme.ColorPalette1(12);
    static public final app.theme.ColorPalette1 Swatch13=new app.theme.ColorPalette1(13);
    static public final app.theme.ColorPalette1 Swatch14=new app.theme.ColorPalette1(14);
    static public final app.theme.ColorPalette1 Swatch15=new app.theme.ColorPalette1(15);
    static public final app.theme.ColorPalette1 Swatch16=new app.theme.ColorPalette1(16);
    static public final app.theme.ColorPalette1 Swatch17=new app.theme.ColorPalette1(17);
    static public final app.theme.ColorPalette1 Swatch18=new app.theme.ColorPalette1(18);
    static public final app.theme.ColorPalette1 Swatch19=new app.theme.ColorPalette1(19);
    static public final app.theme.ColorPalette1 Swatch20=new app.theme.ColorPalette1(20);
    static public final app.theme.ColorPalette1 Swatch21=new app.theme.ColorPalette1(21);
    static public final app.theme.ColorPalette1 Swatch22=new app.theme.ColorPalette1(22);
    static public final app.theme.ColorPalette1 Swatch23=new app.theme.ColorPalette1(23);
    static public final app.theme.ColorPalette1 Swatch24=new app.theme.ColorPalette1(24);
    static public final app.theme.ColorPalette1 Swatch25=new app.theme.ColorPalette1(25);
    static public final app.theme.ColorPalette1 Swatch26=new app.theme.ColorPalette1(26);
    static public final app.theme.ColorPalette1 Swatch27=new app.theme.ColorPalette1(27);
    static public final app.theme.ColorPalette1 Swatch28=new app.theme.ColorPalette1(28);
    /**
     * No case label handles 29, so Swatch29 takes its color from the default branch.
     */
    static public final app.theme.ColorPalette1 Swatch29=new app.theme.ColorPalette1(29);


    public final int index;

    /**
     * Any int is accepted without a range check; values outside 0 to 28 simply land in the default
     * branch.
     */
    public ColorPalette1(int index){
        this.index=index;
    }

    @Override
    public final Object invoke(){
        switch (index){
            case 0 : {
                // ColorKt.Color(long) reads the low 32 bits of its argument as a packed ARGB
                // value, so each literal below carries alpha and all three channels in one number.
                return ComposeInterop.boxColor(ColorKt.Color(4293982463L));
            }
            case 1 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294634455L));
            }
            case 2 : {
                // Index 2 and index 26 pass the identical literal, so Swatch2 and Swatch26 give
                // equal colors; editing one leaves the other as it is.
                return ComposeInterop.boxColor(ColorKt.Color(4278255615L));
            }
            case 3 : {
                return ComposeInterop.boxColor(ColorKt.Color(4286578644L));
            }
            case 4 : {
                return ComposeInterop.boxColor(ColorKt.Color(4293984255L));
            }
            case 5 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294638330L));
            }
            case 6 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294309340L));
            }
            case 7 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294960324L));
            }
            case 8 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278190080L));
            }
            case 9 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294962125L));
            }
            case 10 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278190335L));
            }
            case 11 : {
                return ComposeInterop.boxColor(ColorKt.Color(4287245282L));
            }
            case 12 : {
                return ComposeInterop.boxColor(ColorKt.Color(4289014314L));
            }
            case 13 : {
                return ComposeInterop.boxColor(ColorKt.Color(4292786311L));
            }
            case 14 : {
                return ComposeInterop.boxColor(ColorKt.Color(4284456608L));
            }
            case 15 : {
                return ComposeInterop.boxColor(ColorKt.Color(4286578432L));
            }
            case 16 : {
                return ComposeInterop.boxColor(ColorKt.Color(4291979550L));
            }
            case 17 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278239231L));
            }
            case 18 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278223097L));
            }
            case 19 : {
                return ComposeInterop.boxColor(ColorKt.Color(4283588863L));
            }
            case 20 : {
                // This branch skips boxColor and returns ColorScheme2.lightColor.getValue()
                // directly, so the caller receives whatever object that holder yields at the
                // moment of the call.
                return ColorScheme2.lightColor.getValue();
            }
            case 21 : {
                // Mirrors index 20 but reads darkColor; a change to that holder shows up in
                // Swatch21 on its next invoke with no edit here.
                return ColorScheme2.darkColor.getValue();
            }
            case 22 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294934352L));
            }
            case 23 : {
                return ComposeInterop.boxColor(ColorKt.Color(4284782061L));
            }
            case 24 : {
                return ComposeInterop.boxColor(ColorKt.Color(4294965468L));
            }
            case 25 : {
                return ComposeInterop.boxColor(ColorKt.Color(4292613180L));
            }
            case 26 : {
                return ComposeInterop.boxColor(ColorKt.Color(4278255615L));
            }
            case 27 : {
                return ComposeInterop.boxColor(ColorKt.Color(4293322470L));
            }
            case 28 : {
                return ComposeInterop.boxColor(ColorKt.Color(4280295456L));
            }
            default : {
                // Serves index 29 and every other index the public constructor allows outside 0 to
                // 28, negatives included.
                return ComposeInterop.boxColor(ColorKt.Color(4278190219L));
            }
        }
    }

}
