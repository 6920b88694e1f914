package app.util;

import android.text.TextUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Java access to Kotlin's lazy() and a null-safe emptiness test. */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static Lazy lazyOf(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
