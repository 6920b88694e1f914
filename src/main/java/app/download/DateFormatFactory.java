/*
 * Lazy factory keyed by an int: values 0 to 5 each build a SimpleDateFormat for one date or time
 * pattern, 6 yields null, and any other value yields a rounded corner shape.
 */
package app.download;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.unit.Dp;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.support.PayResultUtils;
import kotlin.jvm.functions.Function0;

public final class DateFormatFactory implements Function0 {

    public final int type;

    public DateFormatFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        // Locale.getDefault() is read when invoke runs, so each format uses the locale in effect
        // when its wrapping lazy is first read.
        switch (this.type) {
            case 0:
                return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            case 1:
                // The hour suffix comes from PayResultUtils.lookupValue choosing between the two
                // given characters, so this pattern's text depends on that lookup.
                return new SimpleDateFormat("yyyy/MM/dd HH" + PayResultUtils.INSTANCE.lookupValue("时", "時") + "mm分", Locale.getDefault());
            case 2:
                return new SimpleDateFormat("yyyy年M月d日", Locale.getDefault());
            case 3:
                return new SimpleDateFormat("M月d日", Locale.getDefault());
            case 4:
                return new SimpleDateFormat("HH:mm", Locale.getDefault());
            case 5:
                return new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
            case 6:
                return null;
            default:
                // Reached for 7 and above and for negative values, with radius 5f.
                return app.theme.ComposeInterop.roundedCornerShape(5f);
        }
    }
}
