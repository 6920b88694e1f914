/*
 * Fills a dropdown menu's column with one clickable row per key of the view model's
 * groupedSingles. Each row is labelled with the key plus its entry count and tinted by ThemeColors
 * according to the row's position. Clicking a row passes the key, the list state and the expanded
 * flag to ActionLambda2 with kind 0. Thin dividers separate the rows.
 */
package app.ui.lanrotia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils.ThinDivider
import app.download.ComposeUtils.htmlToAnnotatedString
import app.theme.ThemeColors
import app.util3.StorageUtils
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel

class DropdownMenuContent(
    val listState: LazyListState,
    val expandedState: MutableState<Boolean>,
    val viewModel: AllSingleViewModel
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val groups = viewModel.groupedSingles.value
        val keys = groups.keys
        // Rows follow the map's key order, and idx picks each row's color. An empty map draws
        // nothing, so keys.last() is never called on an empty set.
        for ((idx, key) in keys.withIndex()) {
            // A key with no entry shows a count of 0.
            val count = groups[key]?.size ?: 0
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = ActionLambda2(viewModel, listState, key, expandedState, 0)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label goes through htmlToAnnotatedString, so key + wrapSmall(count) is read
                // as markup. For example, key "A" with 3 entries becomes "A" followed by
                // wrapSmall(3).
                Text(
                    text = htmlToAnnotatedString(
                        15.sp,
                        key + StorageUtils.wrapSmall(count)
                    ),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .padding(end = 6.dp),
                    color = ThemeColors.getColor(idx),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Divider between entries, none after the last one
            if (key != keys.last()) {
                // Map keys are unique, so the comparison with keys.last() leaves out only the
                // final row's divider.
                ThinDivider(12.dp)
            }
        }
    }
}
