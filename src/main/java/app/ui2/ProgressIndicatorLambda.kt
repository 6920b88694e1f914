/*
 * Wraps the arguments of ProgressBar in a function object taking a Composer and an Int. On invoke
 * it turns width, height and cornerRadius into dp and turns the packed Long colours into Color,
 * then renders with the lowest changed bit set.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ProgressIndicatorLambda(val progress: State<*>, val width: Float, val height: Float, val colorStart: Long, val colorEnd: Long, val cornerRadius: Float, val flags: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val c = p1 as Composer
        p2 as Int
        val changed = flags or 1
        @Suppress("UNCHECKED_CAST")
        callComposable(c, changed) {
            ProgressBar(progress as State<Float>, width.dp, height.dp, Color(colorStart.toULong()), Color(colorEnd.toULong()), cornerRadius.dp)
        }
        return Unit
    }
}
