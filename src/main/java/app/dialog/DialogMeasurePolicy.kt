/*
 * Stacks all children top to bottom at x = 0 and sizes the dialog from them. Each child is
 * measured with the incoming constraints, and their heights are summed. The width comes from the
 * child tagged "message", from the last child taken as the button row, and from a 200 dp floor.
 */
package app.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import app.actions.ConfirmDialogState
import app.download.dpToPx

class DialogMeasurePolicy(val dialog: ConfirmDialogState) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        var totalHeight = 0
        val placeables = ArrayList<Placeable>(measurables.size)
        var messagePlaceable: Placeable? = null

        // Измеряем элементы
        for (measurable in measurables) {
            val placeable = measurable.measure(constraints)
            totalHeight += placeable.measuredHeight
            placeables.add(placeable)
            if (measurable.layoutId == "message") {
                messagePlaceable = placeable
            }
        }

        // Compares label lengths in characters, not measured widths; "Cancel" gives 6 and passes
        // the check below.
        val maxLabel = maxOf(dialog.okTitle.length, dialog.cancelTitle?.length ?: 0)

        // Without a child tagged "message", only the padding counts.
        val mw = (messagePlaceable?.measuredWidth ?: 0) + dpToPx(30f).toInt()

        var totalWidth = mw
        // Requires at least one child, since last() throws on an empty list.
        val buttonsRowWidth = placeables.last().measuredWidth
        if (dialog.cancelTitle != null) {
            // Example: at a density where dpToPx(30f) is 90 and dpToPx(200f) is 600, a 400 px
            // message gives 490. With labels "OK"/"Cancel" and a 700 px row, the width becomes
            // 700. With "OK"/"No" it stays 490 until the floor lifts it to 600.
            if (maxLabel > 5) {
                totalWidth = maxOf(totalWidth, buttonsRowWidth)
            }
        }
        totalWidth = maxOf(totalWidth, dpToPx(200f).toInt())

        return layout(totalWidth, totalHeight) {
            var y = 0

            // Размещаем измеренные элементы
            for (placeable in placeables) {
                placeable.placeRelative(0, y)
                y += placeable.measuredHeight
            }
        }
    }
}
