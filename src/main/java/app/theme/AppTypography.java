package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {
    public static final Typography typography;

    static {
        FontFamily.Companion companion = FontFamily.Companion;
        // Kotlin's default mask 31743 clears only bit 10, so only the eleventh style slot is
        // overridden and all others keep Material3 defaults. That slot uses 16 sp, normal weight,
        // the default family and no font padding.
        Typography typography2 = new Typography(null, null, null, null, null, null, null, null, null, null, new TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), null, null, companion.getDefault(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, new PlatformTextStyle(false), null, 0, 0, null, 16252889, null), null, null, null, null, 31743, null);
        typography = typography2;
    }
}
