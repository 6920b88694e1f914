/*
 * imageLoader is a mutable static slot, null until something assigns it.
 */
package app.image.loader;

public final class ImageLoaderHolder {

    public static Loader imageLoader;

    public static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();
}
