/*
 * Draws one grid row for a lazy list index. The row is full width and padded only at start and
 * end. Its columnCount columns, each itemWidth wide, are spread evenly, and each shows its item
 * when that index exists. rowSpacing follows every row except the last.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.lanrotia.VerticalSpace
/**
 * Holds the grid layout values so that autoColumnGrid can pass one instance to each lazy row
 * entry.
 */
class GridRowContent(
    private val modifier: Modifier, private val paddingValues: PaddingValues,
    private val rowCount: Int, private val rowSpacing: Dp,
    private val columnCount: Int, private val itemWidth: Dp,
    private val items: List<Any?>,
    private val itemContent: @Composable (Dp, Int, Any?) -> Unit
) : ComposableContent4 {
    @Composable
    override fun invoke(scope: LazyItemScope, rowIndex: Int) {
        // Padding is resolved as left-to-right, the same as in autoColumnGrid.
        val layoutDirection = LayoutDirection.Ltr
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    paddingValues.calculateStartPadding(layoutDirection),
                    0.dp,
                    paddingValues.calculateEndPadding(layoutDirection),
                    0.dp
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every column is laid out even when it has no item, so a partial last row stays
            // aligned with the rows above it.
            for (i in 0 until columnCount) {
                // Row-major index: with 4 columns, row 2, column 1 gives 9.
                val itemIndex = columnCount * rowIndex + i
                Column(
                    modifier = Modifier.width(itemWidth),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // the last row may have fewer items than columns
                    if (itemIndex <= items.lastIndex)
                        itemContent.invoke(itemWidth, itemIndex, items[itemIndex])
                }
            }
        }
        // no spacing after the last row
        if (rowIndex != rowCount - 1) {
            VerticalSpace(rowSpacing)
        }
    }
}
