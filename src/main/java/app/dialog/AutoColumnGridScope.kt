package app.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * [autoColumnGrid] called on the list itself (ActionDispatcher kinds 8 and 12): cells at least
 * [itemSize] wide, [horizontalSpacing] apart, rows [itemPadding] apart, at least [columns] a row;
 * [supportFlipflopFlag] puts the whole grid in one list entry, [centered] centres the last row.
 */
fun LazyListScope.autoColumnGrid(
    items: List<Any?>,
    itemPadding: Dp,
    totalWidth: Dp,
    itemSize: Dp,
    horizontalSpacing: Dp = itemPadding,
    supportFlipflopFlag: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 5.dp),
    columns: Int = 3,
    centered: Boolean = false,
    itemContent: @Composable (Any?) -> Unit
) = autoColumnGrid(
    this, items, horizontalSpacing, totalWidth, itemSize, itemPadding, columns, supportFlipflopFlag, centered,
    contentPadding
) { _, _, item -> itemContent(item) }
