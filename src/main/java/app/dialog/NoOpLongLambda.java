/*
 * Two-argument callback that unboxes both arguments as longs and returns Unit without doing
 * anything else; an argument that is not a Number throws ClassCastException.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// NoOpLongLambda - No-op lambda for Long parameters
public final class NoOpLongLambda implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p1).longValue();
        ((Number) p2).longValue();
        return Unit.INSTANCE;
    }
}
