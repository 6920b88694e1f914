/*
 * Stateless zero-argument function; its one shared instance returns null on every call.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

// NullLambda - No-op lambda returning null
public final class NullLambda implements Function0 {
    public static final NullLambda INSTANCE = new NullLambda();

    @Override
    public final Object invoke() {
        return null;
    }
}
