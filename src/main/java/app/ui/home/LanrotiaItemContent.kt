/*
 * Composable adapter that draws one LanrotiaSingle. It passes the item, the display mode and the
 * details flag to CalligraphyCards.drawSingleItem, together with a MultiCaseFunction1 built from
 * 17, the view model and the full item list.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.actions.SearchMode as DisplayMode
import app.ui2.MultiCaseFunction1
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.home.HomeViewModel

class LanrotiaItemContent(
    private val displayMode: DisplayMode,
    private val showDetails: Boolean,
    private val viewModel: HomeViewModel,
    private val items: List<LanrotiaSingle>
) {
    @Composable
    operator fun invoke(itemWidth: Dp, index: Int, single: LanrotiaSingle, flags: Int) {
        CalligraphyCards.drawSingleItem(single, displayMode, showDetails,
            MultiCaseFunction1(17, viewModel, items)
        )
    }
}
