/*
 * Decides row breaks one item at a time. It mutates the row height, row width, total height,
 * positions and row-end map, which the calling measure policy owns and reads afterwards.
 */
package app.dialog

import android.graphics.Point
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

class RowWrapMeasure(
    private val rowHeight: Ref.IntRef,
    private val rowWidth: Ref.IntRef,
    private val constraints: Constraints,
    private val rowEndIndexes: LinkedHashMap<Int, Int>,
    private val rowPositions: ArrayList<Point>,
    private val totalHeight: Ref.IntRef,
) : (Any?, Any?) -> Any? {

    // Closes rows the placeable does not fit into; returns true when it was given a row of its own
    override fun invoke(indexArg: Any?, placeableArg: Any?): Boolean {
        val index = indexArg as Int
        val layoutCoordinates = placeableArg as Placeable
        var skipItem = false
        // At most one pass closes a full row. After that rowWidth is 0, so a later pass either
        // fits the item or gives it a row of its own.
        for (time in 0 until 3) {
            val heightBefore = rowHeight.element
            rowHeight.element = Math.max(layoutCoordinates.height, rowHeight.element)
            if (rowWidth.element + layoutCoordinates.width > constraints.maxWidth) {
                if (rowWidth.element == 0) {
                    rowEndIndexes[index] = rowHeight.element
                    rowPositions.add(Point(rowWidth.element, totalHeight.element))
                    totalHeight.element += rowHeight.element
                    rowHeight.element = 0
                    rowWidth.element = 0
                    skipItem = true
                    break
                } else {
                    // The previous row ends at index - 1, using its height from before this item
                    // raised it.
                    rowEndIndexes[index - 1] = heightBefore
                    totalHeight.element += heightBefore
                    rowHeight.element = 0
                    rowWidth.element = 0
                }
            }
        }
        return skipItem
    }
}
