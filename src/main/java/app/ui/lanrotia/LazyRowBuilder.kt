package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.garranex.compose.JiziSearchState
import app.garranex.compose.LanrotiaThumbnailItem
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.tool.JiziActivity

/**
 * The candidates row of the Jizi strip (PageListContent): one LanrotiaThumbnailItem per single,
 * with a divider after each index in dividerIndices (the last of each group but the final one).
 */
internal class LazyRowBuilder(
    private val singles: List<LanrotiaSingle>,
    dividerIndices: List<Int>,
    private val pageState: State<JiziSearchState>,
    private val activity: JiziActivity,
    private val selectedIndex: MutableIntState,
    private val tabIndex: MutableIntState,
) : (LazyListScope) -> Unit {
    private val dividers = ArrayList(dividerIndices)

    override fun invoke(scope: LazyListScope) {
        scope.items(singles.size) { index ->
            LanrotiaThumbnailItem(singles, dividers, pageState, activity, selectedIndex, tabIndex)(this, index)
        }
    }
}
