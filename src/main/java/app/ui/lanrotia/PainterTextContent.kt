/*
 * Function object that draws an IconLabelRow from a painter, a text, a color, and a width and
 * height given in dp.
 */
package app.ui.lanrotia

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui2.callComposable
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
        // The Long is read as a packed ARGB color, and changedFlags is passed on with its lowest
        // bit set.
        callComposable(composer, changedFlags or 1) { IconLabelRow(painter, text, Color(color), width.dp, height.dp) }
    }
}
