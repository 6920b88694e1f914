package app.download;

import app.garranex.compose.DataProvider;

public abstract class DateFormats {

    /**
     * The fields are lazies, as the note below says. Each format is built on first access.
     */
    public static final t1.l_2 dateTimeFormat = J1.a.E(new DataProvider(29));

    public static final t1.l_2 dateFormat = J1.a.E(new DateFormatFactory(0));

    // These lazies are created but not kept
    static {
        // Types 1 to 3 run here, between the field initializers, because static code runs in
        // textual order.
        J1.a.E(new DateFormatFactory(1));
        J1.a.E(new DateFormatFactory(2));
        J1.a.E(new DateFormatFactory(3));
    }

    public static final t1.l_2 timeFormat = J1.a.E(new DateFormatFactory(4));

    public static final t1.l_2 monthDayFormat = J1.a.E(new DateFormatFactory(5));
}
