// Stand-in for OpenCV's Android helper (org.opencv.android.Utils), which the desktop OpenCV jar
// lacks. It copies pixels between a Bitmap and a Mat through Bitmap.getPixels/setPixels and
// Mat.get/put: a Bitmap becomes an 8-bit RGBA Mat (CV_8UC4), and a CV_8UC1 (gray), CV_8UC3 (RGB)
// or CV_8UC4 (RGBA) Mat of the Bitmap's size is written back into the Bitmap.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public final class Utils {
    private Utils() {
    }

    /** Colour values come out premultiplied by alpha, as a Bitmap holds them. */
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = p >>> 24;
            data[i * 4] = (byte) premultiply((p >> 16) & 0xff, a);
            data[i * 4 + 1] = (byte) premultiply((p >> 8) & 0xff, a);
            data[i * 4 + 2] = (byte) premultiply(p & 0xff, a);
            data[i * 4 + 3] = (byte) a;
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }

    /**
     * premultiplyAlpha true: the Mat holds plain colour values; false: they are already
     * premultiplied by alpha.
     */
    public static void matToBitmap(Mat mat, Bitmap bitmap, boolean premultiplyAlpha) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int channels = mat.channels();
        if (mat.cols() != width || mat.rows() != height || mat.depth() != CvType.CV_8U
                || (channels != 1 && channels != 3 && channels != 4)) {
            throw new IllegalArgumentException("Mat " + mat + " does not fit a " + width + "x" + height + " Bitmap");
        }
        byte[] data = new byte[width * height * channels];
        mat.get(0, 0, data);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int j = i * channels;
            int r = data[j] & 0xff;
            int g = channels == 1 ? r : data[j + 1] & 0xff;
            int b = channels == 1 ? r : data[j + 2] & 0xff;
            int a = channels == 4 ? data[j + 3] & 0xff : 0xff;
            if (!premultiplyAlpha && a != 0 && a != 0xff) {
                r = Math.min(255, r * 255 / a);
                g = Math.min(255, g * 255 / a);
                b = Math.min(255, b * 255 / a);
            }
            pixels[i] = a << 24 | r << 16 | g << 8 | b;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int premultiply(int value, int alpha) {
        return (value * alpha + 127) / 255;
    }
}
