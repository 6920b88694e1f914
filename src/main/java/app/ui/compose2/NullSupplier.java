/*
 * Shared no-argument function whose invoke always returns null; the single shared object is held
 * in instance.
 */
package app.ui.compose2;

import kotlin.jvm.functions.Function0;

public final class NullSupplier implements Function0 {
    public static final NullSupplier instance = new NullSupplier();
    @Override
    public final Object invoke() {
        return null;
    }
}
