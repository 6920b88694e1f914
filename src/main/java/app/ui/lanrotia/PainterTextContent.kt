package app.ui.lanrotia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.painter.Painter

class PainterTextContent(
    val painter: Painter,
    val text: String,
    val color: Long,
    val width: Float,
    val height: Float,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of the changed flags is set so IconLabelRow recomposes instead of skipping. The
        // incoming changed argument is not used.
        IconLabelRow(painter, text, color, width, height, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
