/*
 * Fills a dropdown menu with three items, separated by 10 dp thin dividers, and gives each item's
 * click to its own action object. The actions are built from the shared view model and image-uri
 * state, and the first two also get the pager state and context.
 */
package app.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.compose.ui.unit.dp
import app.ui.common.ThinDivider
import app.ui.compose.ArticleActionLambda
import app.ui.lanrotia.ActionLambda
import app.ui.lanrotia.SheetCallbacks
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.model.BaseDrawViewModel

@Composable
fun ColumnScope.CharacterDropdownContent(
    context: Context,
    pagerState: PagerState,
    inputImageUri: MutableState<Int>,
    lanrotiaSingle: LanrotiaSingle,
    viewModel: BaseDrawViewModel,
    items: List<String>
) {
    DropdownMenuItem(
        text = firstMenuItemText,
        onClick = ActionLambda(items, pagerState, viewModel, context, inputImageUri)
    )
    ThinDivider(10.dp)
    // This action gets everything the first one gets, plus the single record.
    DropdownMenuItem(
        text = secondMenuItemText,
        onClick = SheetCallbacks(context, pagerState, inputImageUri, lanrotiaSingle, viewModel, items)
    )
    ThinDivider(10.dp)
    // The third action takes no pager state, context or item list, only the view model, the
    // record, the uri state and a fixed argument.
    DropdownMenuItem(
        text = thirdMenuItemText,
        onClick = ArticleActionLambda(viewModel, lanrotiaSingle, inputImageUri, 12)
    )
}
