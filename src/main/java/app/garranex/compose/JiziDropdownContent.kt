/*
 * Lists the activity view model's fontCounts entries as clickable rows, each drawing a
 * JiziDropdownItem with its position and wired to an ArticleActionLambda that carries onItemClick,
 * the activity, the entry and 13, with thin dividers between consecutive rows.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.compose.ArticleActionLambda as BtnArticleActionLambda
import app.download.ComposeUtils
import com.galterel.shufa.ui.tool.JiziActivity

/**
 * Builds one menu item per fontCounts entry, in the map's iteration order.
 */
internal class JiziDropdownContent(
    private val activity: JiziActivity,
    private val onItemClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Read once so the loop and the last() check below work on the same collection.
        val entries = activity.viewModel.fontCounts.entries
        entries
            .forEachIndexed { itemIndex, entry ->
                activity.ClickableRow(
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    onClick = BtnArticleActionLambda(onItemClick, activity, entry, 13),
                    content = { JiziDropdownItem(activity, entry, itemIndex)(this) },
                )
                // Map keys are distinct, so only the final entry equals entries.last(); three font
                // counts give three rows and two dividers.
                if (entry != entries.last()) {
                    ComposeUtils.ThinDivider(12.dp)
                }
            }
    }
}
