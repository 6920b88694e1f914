package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

/**
 * Creates a color filter that tints the image with the specified color.
 * @param color The color to use for tinting
 */
internal fun tintColorFilter(color: Color): ColorFilter {
    // Uses the default blend mode, so only the image's alpha shape keeps showing.
    return ColorFilter.tint(color)
}
