package app.ui.lanrotia

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.galterel.shufa.data.CollectionItem
import app.lanrotia.dao.CollectionType
import app.ui.compose2.CollectionGroupHeader
import app.ui.compose2.CollectionItemCard
import app.dialog.autoColumnGrid
import app.ui.home.CalligraphyCards
import app.ui2.MultiCaseFunction1
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel
import com.galterel.shufa.ui.dashboard.CollectionActivity

/**
 * Lazy list contents chosen by [kind]. Kind 1 is the favourites list of CollectionActivity: per
 * type a header that folds the group (the fold flags are the activity's sections) and, while
 * unfolded, the group's cards in rows. Kind 0 is SingleListContent's singles of a work: per group of
 * AllSingleViewModel.groupedSingles (a page, structure or radical) a header that folds it and, while
 * unfolded, its SingleCardContent cards in rows; a tap opens the panel whose 大图 opens the single viewer.
 */
class WorkListContent2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    constructor(grouped: LinkedHashMap<*, *>, activity: CollectionActivity, screenWidth: Float) :
        this(grouped, activity, screenWidth, 1)

    override fun invoke(scope: LazyListScope) {
        if (kind == 1) favourites(scope, first as LinkedHashMap<*, *>, second as CollectionActivity, third as Float)
        else singles(scope, first as AllSingleViewModel, second as Float)
    }

    /** The list entries of each group are counted (MultiCaseFunction1 kind 4) for the menu that scrolls to a group. */
    @OptIn(ExperimentalFoundationApi::class)
    private fun singles(scope: LazyListScope, viewModel: AllSingleViewModel, spacing: Float) {
        for ((key, list) in viewModel.groupedSingles.value) {
            val collapsed = viewModel.expandedStates[key] ?: continue
            scope.stickyHeader { StickyHeaderContent(key, list, collapsed, 0)(this, 0) }
            if (collapsed.value) scope.item {}
            else autoColumnGrid(
                scope, list, itemGap = 10.dp, maxWidth = spacing.dp, minItemWidth = CalligraphyCards.cardWidth,
                paddingValues = PaddingValues(top = 10.dp, bottom = 8.dp), onItemCount = MultiCaseFunction1(4, viewModel, key)
            ) { width, index, single -> SingleCardContent(viewModel, list)(width, index, single as LanrotiaSingle) }
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Suppress("UNCHECKED_CAST")
    private fun favourites(scope: LazyListScope, grouped: LinkedHashMap<*, *>, activity: CollectionActivity, screenWidth: Float) {
        val sections = activity.sections.value as Map<CollectionType, MutableState<Boolean>>
        for (entry in grouped.entries as Set<Map.Entry<CollectionType, List<CollectionItem>>>) {
            val expanded = sections[entry.key] ?: continue
            scope.item { CollectionGroupHeader(expanded, entry)(this, 0) }
            if (expanded.value) {
                scope.item {
                    FlowRow {
                        entry.value.forEachIndexed { i, item -> CollectionItemCard(activity)(screenWidth.dp, i, item) }
                    }
                }
            }
        }
    }
}
