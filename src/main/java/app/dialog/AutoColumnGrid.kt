/*
 * Works out how many columns fit in the width left after horizontal padding, and from that the
 * cell width and the row count. It then adds the grid to a lazy list in one of two ways: as a
 * single entry that draws every row, or as one entry per row between a top and a bottom padding
 * spacer. onItemCount reports how many entries were added. Items fill rows left to right, so only
 * the last row can be partial.
 */
package app.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.home.ItemSize
import kotlin.math.max

/**
 * Lays out [items] as a grid whose column count follows from the available width.
 * @param onItemCount receives the number of lazy list entries that are added
 * @param itemContent content of one cell, given the cell width, the item index and the item
 */
fun autoColumnGrid(
    scope: LazyListScope,
    items: List<Any?>,
    itemGap: Dp, maxWidth: Dp, minItemWidth: Dp,
    rowSpacing: Dp = 5.dp, minColumns: Int = 3,
    singleItem: Boolean = true, centerLastRow: Boolean = false,
    paddingValues: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 5.dp),
    onItemCount: ValueCallback = {},
    itemContent: @Composable (Dp, Int, Any?) -> Unit
) {
    // Start and end padding are resolved as left-to-right, whatever the real layout direction is.
    val layoutDirection = LayoutDirection.Ltr
    val availableWidth =
        maxWidth - (paddingValues.calculateEndPadding(layoutDirection) + paddingValues.calculateStartPadding(
            layoutDirection
        ))
    val itemSize = ItemSize
    // Example with zero horizontal padding, maxWidth 320dp, itemGap 8dp and minItemWidth 60dp:
    // (320 - 8) / 68 = 4.58, which truncates to 4. max(4, minColumns = 3) gives 4 columns.
    val columnCount =
        max(((availableWidth - itemGap) / (itemGap + minItemWidth)).toInt(), minColumns)
    // Leaves a gap before, between and after the columns, so there is one more gap than columns:
    // (320 - 8 * 5) / 4 = 70dp.
    val itemWidth = (availableWidth - itemGap * (1f + columnCount)) / columnCount.toFloat()
    // Continuing the example: (320 - 280) / 6 ≈ 6.67dp. Only the single-entry path uses this
    // value.
    val startAndEndPadding = (availableWidth - (itemWidth * columnCount)) / (columnCount + 2)
    // Ceiling division: 10 items in 4 columns give 2 + 1 = 3 rows. An empty list gives 0 rows.
    val rowCount = items.size / columnCount + (if ((items.size % columnCount) > 0) 1 else 0)
    if (singleItem) {
        onItemCount.invoke(1)
        scope.item {
            GridRowItem(
                modifier = Modifier,
                contentPadding = paddingValues,
                rowCount,
                items,
                columnCount,
                centerLastRow,
                rowSpacing,
                startAndEndPadding,
                itemWidth,
                itemContent
            ).invoke(this)
        }
    } else {
        // The count covers the top spacer, one entry for each row and the bottom spacer.
        onItemCount.invoke(rowCount + 2)
        scope.item { PaddingSpacerItem(paddingValues, 0) }
        scope.items(rowCount) {
            GridRowContent(
                modifier = Modifier,
                paddingValues = paddingValues,
                rowCount = rowCount,
                rowSpacing = rowSpacing,
                columnCount = columnCount,
                itemWidth = itemWidth,
                items = items,
                itemContent = itemContent
            ).invoke(this, it)
        }
        scope.item { PaddingSpacerItem(paddingValues, 1) }
    }
}
