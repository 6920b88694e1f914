/*
 * Colours the system status and navigation bars and draws content on a Surface inset by the bar
 * heights. Both colour lambdas are called during composition. The status colour picks the Surface
 * background, and a LaunchedEffect applies both colours to the bars. Each bar's icon shade comes
 * from the luminance of its colour.
 */
package app.theme

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun SystemBarsEffect(leadingContent: @Composable () -> Color?, trailingContent: @Composable () -> Color, colorScheme: ColorScheme, content: @Composable (() -> Unit)) {

    val systemUiController = rememberSystemUiController()

    val statusColor = leadingContent()
    val navColor = trailingContent()
    // A status color equal to ThemeColors.secondary keeps the status bar as it is and the surface transparent
    val backgroundColor =
        if (statusColor == ThemeColors.secondary.value) {
            Color.Transparent
        } else {
            // A null status colour falls back to the current MaterialTheme background, which under
            // ThemedContent is the chosen scheme's background.
            statusColor ?: MaterialTheme.colorScheme.background
        }

    // Keyed on the status color, nav color and scheme, so the bars follow each change.
    LaunchedEffect(statusColor, navColor, colorScheme) {
        // When this branch is skipped, no status bar call is made, so the bar keeps whatever
        // colour it already had.
        if (statusColor != ThemeColors.secondary.value) {
            val backgroundColor = statusColor ?: colorScheme.background
            // For example, Color.White has luminance 1, which gives dark icons. The dark surface
            // Color(0xFF101010) is near 0, which gives light icons.
            val isLightBackground = backgroundColor.luminance() > 0.5f
            systemUiController.setStatusBarColor(backgroundColor, darkIcons = isLightBackground)
        }
        val isLightBackground = navColor.luminance() > 0.5f
        systemUiController.setNavigationBarColor(navColor, darkIcons = isLightBackground)
    }

    // The padding modifiers inset the Surface and its content by the status and navigation bar
    // heights.
    Surface(
        color = backgroundColor,
        modifier = Modifier.statusBarsPadding().navigationBarsPadding()
    ) {
        content()
    }
}
