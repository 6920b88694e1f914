/*
 * Renders a grid of list items inside one lazy-list item as a full-width column of rows. Row r
 * covers items from r*columnCount onward. Each cell passes the cell width, the absolute index and
 * the item to itemContent, and cells beyond the list end stay empty but keep their width. With
 * centerLastRow set, a short final row switches to a start-packed layout with itemGap before each
 * cell and a weighted spacer taking the leftover width.
 */
package app.dialog


import app.ui.lanrotia.HorizontalSpace
import app.ui.lanrotia.VerticalSpace
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
class GridRowItem(
    val modifier: Modifier,
    val contentPadding: PaddingValues,
    val rowCount: Int,
    val items: List<Any?>,
    val columnCount: Int,
    val centerLastRow: Boolean,
    val rowSpacing: Dp,
    val itemGap: Dp,
    val itemWidth: Dp,
    val itemContent: @Composable (Dp, Int, Any?) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        androidx.compose.foundation.layout.Column(
            modifier = modifier
                .padding(contentPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            for (rowIndex in 0 until rowCount) {
                // Example: 7 items, 3 columns, 3 rows; the last row starts at 6 and holds 1 item,
                // so with centerLastRow it takes the packed branch with one cell, otherwise it
                // shows index 6 plus two empty cells.
                val startIndex = rowIndex * columnCount
                // Can be zero or negative when rowCount exceeds the rows the list needs; the
                // packed loop then draws nothing.
                val itemsInRow = items.size - startIndex

                if (centerLastRow && rowIndex == rowCount - 1 && itemsInRow < columnCount) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        for (itemIndex in 0 until itemsInRow) {
                            val actualIndex = startIndex + itemIndex
                            // The gap precedes every cell, including the first, so the packed row
                            // starts indented by itemGap.
                            HorizontalSpace(itemGap)
                            // defaultMinSize lets a cell grow wider than itemWidth here, unlike
                            // the fixed width used in full rows.
                            Column(
                                modifier = Modifier.defaultMinSize(minWidth = itemWidth),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                if (actualIndex <= items.lastIndex) {
                                    itemContent(itemWidth, actualIndex, items[actualIndex])
                                }
                            }
                        }
                        // The weighted spacer absorbs the remaining width, keeping the packed
                        // cells at the start.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        for (itemIndex in 0 until columnCount) {
                            val actualIndex = startIndex + itemIndex
                            Column(
                                modifier = Modifier.width(itemWidth),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                if (actualIndex <= items.lastIndex) {
                                    itemContent(itemWidth, actualIndex, items[actualIndex])
                                }
                            }
                        }
                    }
                    // Spacing goes only between rows; the packed final row never reaches this.
                    if (rowIndex != rowCount - 1) {
                        VerticalSpace(rowSpacing)
                    }
                }
            }
        }
    }
}
