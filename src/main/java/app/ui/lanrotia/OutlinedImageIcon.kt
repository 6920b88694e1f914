/*
 * Draws the open-image action label: the outlined image icon beside text that
 * MiscUtils.lookupValue picks from two spellings, tinted with theme color 0 at IconLabelRow's
 * default sizes.
 */
package app.ui.lanrotia

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.theme.ThemeColors
import app.util3.MiscUtils

@Composable
fun OutlinedImageIcon() {
    val icon: ImageVector = Icons.Outlined.Image
    val iconPainter = rememberVectorPainter(icon)

    IconLabelRow(icon = iconPainter, text = MiscUtils.lookupValue("打开图片", "打開圖片"), tint = ThemeColors.getColor(0))
}
