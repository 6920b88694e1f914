/*
 * Shares one lazily built shape from DataProvider(23), created on first access.
 */
package app.download;

import app.garranex.compose.DataProvider;

public abstract class ShapeHolder {

    public static final kotlin.Lazy defaultShape = kotlin.LazyKt.lazy(new DataProvider(23));
}
