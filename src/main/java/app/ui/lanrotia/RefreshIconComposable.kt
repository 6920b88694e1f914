/*
 * Draws the reset action label: a rounded refresh icon and the localized "reset" text in theme
 * color 0.
 */
package app.ui.lanrotia

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.download.localizeText
import app.theme.ThemeColors

@Composable
fun RefreshIconComposable() {
    val icon: ImageVector = Icons.Rounded.Refresh
    val iconPainter = rememberVectorPainter(icon)
    IconLabelRow(
        icon = iconPainter,
        text = localizeText("reset"),
        tint = ThemeColors.getColor(0),
        21.dp
    )
}
