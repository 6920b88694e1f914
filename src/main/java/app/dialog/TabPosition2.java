/*
 * Immutable tab indicator geometry made of three floats, with value equality, hashing, and a text
 * form that also prints the right edge.
 */
package app.dialog;


// TabPosition2 - Tab indicator position data
// Fields: left (Dp), width (Dp), contentWidth (Dp); right is computed as left + width
public final class TabPosition2 {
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
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
        return Float.compare(left, other.left) == 0 && Float.compare(width, other.width) == 0
                && Float.compare(contentWidth, other.contentWidth) == 0;
    }

    @Override
    public final int hashCode() {
        // The three fields are folded with a 31 multiplier: left, then width, then contentWidth.
        int result = Float.hashCode(left) * 31;
        int withWidth = (Float.hashCode(width) + result) * 31;
        return Float.hashCode(contentWidth) + withWidth;
    }

    @Override
    public final String toString() {
        // The label says TabPosition rather than the class name. For example, left 8, width 40 and
        // contentWidth 24 print TabPosition(left=8.0.dp, right=48.0.dp, width=40.0.dp,
        // contentWidth=24.0.dp).
        StringBuilder builder = new StringBuilder("TabPosition(left=");
        builder.append(left + ".dp").append(", right=");
        return builder.append((left + width) + ".dp").append(", width=")
                .append(width + ".dp").append(", contentWidth=")
                .append(contentWidth + ".dp").append(')').toString();
    }
}
