package app.garranex.theme

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The title text of the puzzle toolbar: ThemeDefaults' subtitle size and medium weight as Compose values. */
object AppTextStyles {
    val titleSize = 17.sp
    val titleWeight = FontWeight.Medium
}
