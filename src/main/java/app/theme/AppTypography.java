/*
 * Builds the app's Typography once at class load from one TextStyle of size 16 with normal weight
 * and the default font family; PlatformTextStyle(false) turns off the platform's extra font
 * padding.
 */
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
        Typography typography2 = ComposeInterop.typography(ComposeInterop.textStyle(16f, FontWeight.Companion.getNormal(), companion.getDefault(), new PlatformTextStyle(false)));
        typography = typography2;
    }
}
