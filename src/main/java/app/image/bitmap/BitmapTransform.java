/*
 * Single-method callback building a Bitmap from source bitmaps, size, rotation and a mirror flag.
 */
package app.image.bitmap;

import android.graphics.Bitmap;

public interface BitmapTransform {

    Bitmap apply(boolean mirror, int width, int height, Bitmap[] bitmaps, int rotation);
}
