/*
 * Function object that calls TitleBarKt.iconLabelRow again with the twelve arguments it captured
 * and the composer it is given. Each call copies every field into a local, rebuilds the two
 * changed masks from the stored ones, and forwards everything in the same parameter order, so the
 * row is redrawn with exactly the inputs it captured.
 */
package app.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.lanrotia.BackPressAction;

// TextContent - Recomposition wrapper for a text row with style, font properties and modifier
public final class TextContent implements Function2 {
    /**
     * Each field is one argument of the iconLabelRow call below. Changing a field's type or
     * position breaks the forwarding in invoke.
     */
    public final Modifier modifier;
    public final String text;
    public final long color;
    public final long secondaryColor;
    public final BackPressAction style;
    public final boolean softWrap;
    public final float fontSize;
    public final float letterSpacing;
    public final FontWeight fontWeight;
    public final float lineHeight;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    /**
     * The raw changed masks are kept so invoke can rebuild them on every call, rather than using
     * the int it receives.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public TextContent(Modifier modifier, String text, long color, long secondaryColor, BackPressAction style, boolean softWrap, float fontSize, float letterSpacing, FontWeight fontWeight, float lineHeight, Function2 leadingContent, Function2 trailingContent, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.style = style;
        this.softWrap = softWrap;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.fontWeight = fontWeight;
        this.lineHeight = lineHeight;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        Modifier modifier = this.modifier;
        String text = this.text;
        long color = this.color;
        long secondaryColor = this.secondaryColor;
        BackPressAction style = this.style;
        boolean softWrap = this.softWrap;
        float fontSize = this.fontSize;
        float letterSpacing = this.letterSpacing;
        FontWeight fontWeight = this.fontWeight;
        float lineHeight = this.lineHeight;
        Function2 leadingContent = this.leadingContent;
        Function2 trailingContent = this.trailingContent;
        // Only the first mask gets bit 0 forced on before updateChangedFlags, so a stored 6
        // becomes 7. The second mask is rebuilt exactly as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The arguments must line up one to one with iconLabelRow's parameters, with the composer
        // and the two rebuilt masks at the end.
        TitleBarKt.iconLabelRow(modifier, text, color, secondaryColor, style, softWrap, fontSize, letterSpacing, fontWeight, lineHeight, leadingContent, trailingContent, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
