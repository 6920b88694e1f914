/*
 * Value pair of two packed Compose color longs that is compared and hashed through Color's
 * inline-class helpers and printed as two formatted colors.
 */
package app.dialog;

import androidx.compose.ui.graphics.Color;
import app.common.ColorFormatter;

// ColorRange - Start and end color pair
public final class ColorRange {
    public final long start;
    public final long end;

    public ColorRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ColorRange)) return false;
        ColorRange other = (ColorRange) obj;
        // equals_impl0 compares the raw packed longs, so two colors match only when all their bits
        // match, color space included.
        return Color.equals_impl0(this.start, other.start) &&
               Color.equals_impl0(this.end, other.end);
    }

    @Override
    public final int hashCode() {
        return (Color.hashCode_impl(start) * 31) + Color.hashCode_impl(end);
    }

    @Override
    public final String toString() {
        // Prints the two ColorFormatter strings joined by a dash, with no class name or field
        // labels.
        return ColorFormatter.format(start) + "-" + ColorFormatter.format(end);
    }
}
