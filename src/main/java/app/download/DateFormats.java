/*
 * Shared date and time formatters held as Kotlin lazies, so each is built by its factory only on
 * first value access and then reused.
 */
package app.download;

import app.garranex.compose.DataProvider;

public abstract class DateFormats {

    /**
     * Built from DataProvider(29), not from DateFormatFactory like the others.
     */
    public static final kotlin.Lazy dateTimeFormat = kotlin.LazyKt.lazy(new DataProvider(29));

    public static final kotlin.Lazy dateFormat = kotlin.LazyKt.lazy(new DateFormatFactory(0));

    // These lazies are created but not kept
    static {
        kotlin.LazyKt.lazy(new DateFormatFactory(1));
        kotlin.LazyKt.lazy(new DateFormatFactory(2));
        kotlin.LazyKt.lazy(new DateFormatFactory(3));
    }

    /**
     * Declared after the static block; static fields and blocks run in textual order.
     */
    public static final kotlin.Lazy timeFormat = kotlin.LazyKt.lazy(new DateFormatFactory(4));

    public static final kotlin.Lazy monthDayFormat = kotlin.LazyKt.lazy(new DateFormatFactory(5));
}
