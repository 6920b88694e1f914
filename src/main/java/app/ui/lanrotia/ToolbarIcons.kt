package app.ui.lanrotia

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The menu rows of icon and label (IconLabelRow) for the Java holders; the tint comes packed, as Color.value. */
object ToolbarIcons {
    @JvmStatic
    @Composable
    fun Item(icon: Painter, text: String, tint: Long, iconSize: Float = 20f, spacing: Float = 5f) =
        IconLabelRow(icon, text, Color(tint.toULong()), iconSize.dp, spacing.dp)
}

/** The small clear (×) icon button of the text fields, for the Java holders (ThumbnailToggleContent). */
object Buttons {
    @JvmStatic
    @Composable
    fun SizedIconButton(size: Float = 20f, onClick: () -> Unit) = app.dialog.ClearIconButton(size.dp, onClick)
}
