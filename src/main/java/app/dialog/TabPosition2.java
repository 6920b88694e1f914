package app.dialog;

import androidx.compose.ui.unit.Dp;
import app.util.ComposeNodeHelper;

// TabPosition2 - Tab indicator position data
// Fields: left (Dp), width (Dp), contentWidth (Dp); right is computed as left + width
public final class TabPosition2 {
    /**
     * right is not stored; it is derived as left + width only when printing.
     */
    public final float left;        // left position
    public final float width;       // tab width
    public final float contentWidth; // content width

    public TabPosition2(float left, float width, float contentWidth) {
        this.left = left;
        this.width = width;
        this.contentWidth = contentWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TabPosition2)) return false;
        TabPosition2 other = (TabPosition2) obj;
        return Dp.equals_impl0(left, other.left) && Dp.equals_impl0(width, other.width)
                && Dp.equals_impl0(contentWidth, other.contentWidth);
    }

    @Override
    public final int hashCode() {
        int result = Dp.hashCode_impl(left) * 31;
        int withWidth = androidx.compose.foundation.c_2.a(width, result, 31);
        return Dp.hashCode_impl(contentWidth) + withWidth;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TabPosition(left=");
        ComposeNodeHelper.appendDp(builder, ", right=", left);
        // For example, left 10 dp and width 40 dp print right=50.0.dp. The label reads
        // TabPosition, without the 2.
        return builder.append((Object) Dp.toString_impl(Dp.constructor_impl(left + width))).append(", width=")
                .append((Object) Dp.toString_impl(width)).append(", contentWidth=")
                .append((Object) Dp.toString_impl(contentWidth)).append(')').toString();
    }
}
