package app.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.actions.SearchMode
import app.ui2.MultiCaseFunction1
import app.ui.grid.autoColumnGrid
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.home.HomeViewModel

/**
 * Adds each section to the lazy list as an optional sticky header, followed by a placeholder item
 * when the section is collapsed or a grid of its singles when it is not.
 */
class HomeSectionsContent(
    val items: List<Map.Entry<String, List<LanrotiaSingle>>>,
    val viewModel: HomeViewModel,
    val spacing: Dp,
    val order: SearchMode
) : ValueCallback {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: Any): Any {
        // Throws ClassCastException if the argument is not a LazyListScope.
        val scope = lazyListScope as LazyListScope
        items.forEach { entry ->
            val (title, list) = entry
            // Throws if collapsedStates has no entry for this title, so every section title must
            // be registered before this runs.
            val entryState = viewModel.collapsedStates[title]!!
            // Sections with an empty title get no sticky header.
            if (title.length > 0) {
                scope.stickyHeader {
                    LanrotiaGrid(entryState, entry)
                }
            }

            if (entryState.value) {
                scope.item(content = WorkStateEffect.collapsedPlaceholder)
            } else {
                val hasJoinButton =
                    list.any { single -> order.labelOf(single)?.isNotEmpty() == true }
                // A section of 80 or more singles passes shouldCompose = false.
                val shouldCompose = list.size < 80

                scope.autoColumnGrid(
                    items = list,
                    shouldCompose = shouldCompose,
                    fontSize = 10.dp,
                    fontHeightDp = spacing,
                    cardWidth = CalligraphyCards.cardWidth,
                    contentPadding = PaddingValues(top = 10.dp, bottom = 8.dp),
                    onItemClick = MultiCaseFunction1(16, viewModel, entry),
                ) { single ->
                    SectionItemsContent(
                        order,
                        hasJoinButton,
                        viewModel,
                        list,
                        single
                    )
                }
            }
        }
        return Unit
    }
}
