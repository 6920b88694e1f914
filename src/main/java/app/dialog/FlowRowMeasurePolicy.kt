/*
 * Measures children into wrapping rows, placing items left to right until the next one would pass
 * the maximum width. RowWrapMeasure decides the row breaks and shares this policy's counters
 * through IntRefs and lists. After items are centred vertically, the result goes to
 * onLayoutResult. When cacheProvider later returns that result with the same spacings, the cached
 * placeables are placed again without measuring.
 */
package app.dialog

import android.graphics.Point
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

class FlowRowMeasurePolicy(
    private val cacheProvider: () -> Any?,
    private val itemSpacing: Int,
    private val onLayoutResult: (Any?) -> Any?,
    private val lineSpacing: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {

        // A null cache, or one built with other spacings, falls through to a full measurement.
        val cachedCoords = cacheProvider() as AutoLayoutCoordinates?
        if (cachedCoords != null && cachedCoords.xGap == itemSpacing && cachedCoords.yGap == lineSpacing) {
            val totalHeight =
                cachedCoords.totalHeight - cachedCoords.yGap

            return layout(constraints.maxWidth, totalHeight) {
                for (partIndex in cachedCoords.placeables.indices) {
                    val position = cachedCoords.coordinates[partIndex] as Point
                    (cachedCoords.placeables[partIndex] as Placeable).placeRelative(position.x, position.y)
                }
            }
        }

        val placeables = measurables.map { measurable ->
            measurable.measure(constraints)
        }

        val rowPositions = ArrayList<Point>()
        val totalHeight = Ref.IntRef()
        val rowWidth = Ref.IntRef()
        val rowHeight = Ref.IntRef()
        // Maps the last item index of each row to that row's height, and insertion order keeps the
        // rows top to bottom.
        val rowEndIndexes = linkedMapOf<Int, Int>()
        val rowWrapMeasure = RowWrapMeasure(
            rowHeight,
            rowWidth,
            constraints,
            rowEndIndexes,
            rowPositions,
            totalHeight
        )
        placeables.forEachIndexed { index: Int, placeable: Placeable ->
            rowWrapMeasure(index, placeable)
            if (!rowWrapMeasure(index, placeable)) {
                // The item is placed at the row's current x and at the summed height of earlier
                // rows, then x advances by the spacing and its width. With maxWidth 100, spacing
                // 10 and widths 40, 40, the items sit at x 0 and x 50.
                rowPositions.add(Point(rowWidth.element, totalHeight.element))
                rowWidth.element += itemSpacing
                rowWidth.element += placeable.width

                // The row holding the last item is not closed by an overflow, so it is recorded
                // here with its largest height.
                if (index == placeables.lastIndex)
                    rowEndIndexes[index] = rowHeight.element
            }
        }

        // Centre each item vertically in its row and add the line spacing between rows
        var startIndex = 0
        var yOffset = 0
        var contentHeight = 0
        rowEndIndexes.toList().forEachIndexed { _, (rowEnd, rowHeight) ->
            for (i in startIndex..rowEnd) {
                // With rows of height 40 and 30 and lineSpacing 8, a 20-high item in row one lands
                // at y 0 + 10 + 0 = 10, and a 30-high item in row two at 40 + 0 + 8 = 48.
                val diff = (rowHeight - placeables[i].height) / 2
                val position = rowPositions[i]
                position.y += diff + yOffset
            }
            startIndex = rowEnd + 1
            yOffset += lineSpacing
            contentHeight += rowHeight + lineSpacing
        }

        // totalHeight here counts a lineSpacing after every row, matching the subtraction on the
        // cached path.
        // placeables, positions, total height, x gap, y gap
        val coords = AutoLayoutCoordinates(
            ArrayList(placeables),
            rowPositions,
            contentHeight,
            itemSpacing,
            lineSpacing
        )

        onLayoutResult(coords)

        val finalHeight = contentHeight - lineSpacing // no spacing below the last row
        return layout(constraints.maxWidth, finalHeight) {
            placeables.forEachIndexed { index, placeable ->
                val position = rowPositions[index]
                placeable.placeRelative(position.x, position.y)
            }
        }
    }
}
