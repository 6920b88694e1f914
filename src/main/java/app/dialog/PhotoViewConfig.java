/*
 * Holder of zoom limits and padding for a photo view, always built with fixed defaults, with
 * equality, hashing and a text form covering all five fields.
 */
package app.dialog;


// PhotoViewConfig - PhotoView zoom configuration record
public final class PhotoViewConfig {
    /**
     * Min, medium and default scale can be reassigned after construction. Because equals and
     * hashCode read them, an instance stored as a hash key must not be changed while it is stored.
     */
    public float minScale;       // minimum zoom scale
    public float mediumScale;    // medium zoom scale
    public final float maxScale; // maximum zoom scale
    public float defaultScale;   // initial zoom scale
    public final float defaultPadding; // default padding in Dp

    /**
     * The defaults keep min 0.75 below default 1.0, below medium 1.5, below max 3.0. Writes to
     * these fields are plain assignments, so any caller that reassigns them must keep that order
     * itself.
     */
    public PhotoViewConfig() {
        this.minScale = 0.75f;
        this.mediumScale = 1.5f;
        this.maxScale = 3.0f;
        this.defaultScale = 1.0f;
        this.defaultPadding = 15.0f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PhotoViewConfig)) return false;
        PhotoViewConfig other = (PhotoViewConfig) obj;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which == does
        // not.
        if (Float.compare(minScale, other.minScale) != 0) return false;
        if (Float.compare(mediumScale, other.mediumScale) != 0) return false;
        if (Float.compare(maxScale, other.maxScale) != 0) return false;
        if (Float.compare(defaultScale, other.defaultScale) != 0) return false;
        return Float.compare(defaultPadding, other.defaultPadding) == 0;
    }

    @Override
    public final int hashCode() {
        // floatToIntBits gives the same value as Float.hashCode, so every field contributes its
        // raw bits to the 31-multiplier fold.
        int result = Float.floatToIntBits(minScale) * 31;
        int withMedium = (Float.hashCode(mediumScale) + result) * 31;
        int withMax = (Float.hashCode(maxScale) + withMedium) * 31;
        int withDefault = (Float.hashCode(defaultScale) + withMax) * 31;
        return Float.hashCode(defaultPadding) + withDefault;
    }

    @Override
    public final String toString() {
        // Padding is printed with a .dp suffix, e.g. 15.0.dp.
        return "PhotoViewConfig(minScale=" + minScale + ", mediumScale=" + mediumScale
                + ", maxScale=" + maxScale + ", defaultScale=" + defaultScale
                + ", defaultPadding=" + defaultPadding + ".dp" + ")";
    }
}
