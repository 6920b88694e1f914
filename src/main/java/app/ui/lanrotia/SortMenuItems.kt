/*
 * Builds the sort menu rows as a ColumnScope lambda, with one clickable Text per SortType entry in
 * declaration order. Each row's text color is picked by the entry's ordinal. Its click is an
 * ArticleActionLambda that carries the view model, that sort type and the shared menu state.
 */
package app.ui.lanrotia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils.ThinDivider
import app.theme.ThemeColors.getColor as indexedColor
import app.ui.compose.ArticleActionLambda
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel

/** Menu rows for the 排序 dropdown, one per sort type, with a divider between rows. */
internal fun SortMenuItems(viewModel: AllSingleViewModel, showSortMenu: MutableState<Boolean>): @Composable ColumnScope.() -> Unit = {
    for (sortType in SortType.entries) {
        // clickable comes before the paddings, so the whole padded row takes taps. The paddings
        // add up to 16 dp at the end, 10 dp at the start and 8 dp at top and bottom.
        Text(
            text = sortType.label + "排序",
            color = indexedColor(sortType.ordinal),
            fontSize = 14.sp,
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .clickable(onClick = ArticleActionLambda(viewModel, sortType, showSortMenu, 2))
                .padding(end = 6.dp)
                .padding(horizontal = 10.dp)
                .padding(vertical = 8.dp),
        )
        // Dividers go only between rows, so n entries give n - 1 dividers.
        if (sortType != SortType.entries.last()) {
            ThinDivider(10.dp)
        }
    }
}
