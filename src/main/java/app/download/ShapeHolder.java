package app.download;

import app.garranex.compose.DataProvider;

public abstract class ShapeHolder {

    /**
     * Built from provider 23 on first access, not at class load.
     */
    public static final t1.l_2 defaultShape = J1.a.E(new DataProvider(23));
}
