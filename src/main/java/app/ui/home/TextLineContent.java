/*
 * Composable content that draws one line of text at size 15 in the icon style chosen by
 * styleIndex. The kind field, fixed by which constructor runs, decides where the text comes from.
 * Kind 0 uses a String directly, and kind 1 uses the value of a Map.Entry, so a map's values can
 * be drawn straight from their entries.
 */
package app.ui.home;

import androidx.compose.runtime.Composer;

import app.theme.ThemeColors;
import app.ui.compose2.JavaComposables;

import java.util.Map;

public final class TextLineContent implements kotlin.jvm.functions.Function2 {
    public final int kind;

    /**
     * Holds either a String or a Map.Entry, depending on kind. invoke casts it to match, so an
     * entry's value must be a String or a ClassCastException follows.
     */
    public final Object text;
    public final int styleIndex;

    public TextLineContent(int styleIndex, String text) {
        this.kind = 0;
        this.styleIndex = styleIndex;
        this.text = text;
    }

    public TextLineContent(Map.Entry entry, int styleIndex) {
        this.kind = 1;
        this.text = entry;
        this.styleIndex = styleIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 0b1011) == 0b0010 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    JavaComposables.text((String) this.text, null,
                            ThemeColors.iconStyle(this.styleIndex),
                            15f,
                            null,
                            composer, 0);
                }
                break;
            // Any kind other than 0 takes the Map.Entry path. The constructors only ever set 0 or
            // 1.
            default:
                composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 0b1011) == 0b0010 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    JavaComposables.text((String) ((Map.Entry) this.text).getValue(), null,
                            ThemeColors.iconStyle(this.styleIndex),
                            15f,
                            null,
                            composer, 0);
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
