package app.theme

import androidx.compose.ui.graphics.Color

/** The light and dark background pair that palette swatches read on each call, and two text tones: the secondary from the dark one, the tertiary from the light one. */
object ColorScheme2 {
    @JvmField
    val lightColor: Lazy<Color> = lazy { Color(0xFFF7F7F7) }

    @JvmField
    val darkColor: Lazy<Color> = lazy { Color(0xFF121212) }

    /** Packed value of the secondary text tone. */
    @JvmStatic
    fun secondaryColor(): Long = darkColor.value.copy(alpha = 0.6f).value.toLong()

    /** Packed value of the tertiary text tone. */
    @JvmStatic
    fun tertiaryColor(): Long = lightColor.value.copy(alpha = 0.7f).value.toLong()
}
