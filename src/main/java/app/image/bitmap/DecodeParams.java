/*
 * Mutable holder for decode settings: sample size, source and target dimensions, rotation and a
 * bitmap array.
 */
package app.image.bitmap;

import android.graphics.Bitmap;

public final class DecodeParams {

    public int sampleSize;
    public int sourceWidth;
    public int sourceHeight;
    public int targetWidth;
    public int targetHeight;
    public int rotation;
    public Bitmap[] bitmaps;
}
