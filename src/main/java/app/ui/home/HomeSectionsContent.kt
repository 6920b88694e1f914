/*
 * Fills a lazy list with grouped sections of LanrotiaSingle cards. Each map entry supplies a
 * section title and its singles. Its collapsed flag in viewModel.collapsedStates decides whether
 * the section renders as one placeholder item or as an auto-column grid. Each grid cell draws a
 * card through SectionItemsContent.
 */
package app.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.actions.SearchMode
import app.ui2.MultiCaseFunction1
import app.dialog.autoColumnGrid
import androidx.compose.runtime.Composable
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.home.HomeViewModel

class HomeSectionsContent(
    val items: List<Map.Entry<String, List<LanrotiaSingle>>>,
    val viewModel: HomeViewModel,
    val spacing: Dp,
    val order: SearchMode
) {
    @OptIn(ExperimentalFoundationApi::class)
    fun invoke(lazyListScope: Any): Any {
        val scope = lazyListScope as LazyListScope
        items.forEach { entry ->
            val (title, list) = entry
            val entryState = viewModel.collapsedStates[title]!!
            // An empty title gets no sticky header, but its items are still emitted.
            if (title.length > 0) {
                scope.stickyHeader {
                    with(GroupHeaderContent(entryState, entry)) { Content() }
                }
            }

            if (entryState.value) {
                scope.item(content = SlotContent.placeholderItem)
            } else {
                // True if at least one single has a non-empty label for the current order. The
                // flag is passed to every card in the section so that they all agree.
                val hasJoinButton =
                    list.any { single -> order.labelOf(single)?.isNotEmpty() == true }
                // For example, a section with 79 singles passes true as singleItem, and one with
                // 80 passes false.
                val shouldCompose = list.size < 80

                autoColumnGrid(
                    scope, items = list,
                    singleItem = shouldCompose,
                    itemGap = 10.dp,
                    maxWidth = spacing,
                    minItemWidth = CalligraphyCards.cardWidth,
                    paddingValues = PaddingValues(top = 10.dp, bottom = 8.dp),
                    onItemCount = MultiCaseFunction1(16, viewModel, entry),
                ) { _, _, single ->
                    SectionItemsContent(
                        order,
                        hasJoinButton,
                        viewModel,
                        list,
                        single as LanrotiaSingle
                    )
                }
            }
        }
        return Unit
    }
}

/** One card of a section; a tap selects it and opens the panel of the section's singles. */
@Composable
fun SectionItemsContent(order: SearchMode, showSubtitle: Boolean, viewModel: HomeViewModel, list: List<LanrotiaSingle>, single: LanrotiaSingle) =
    LanrotiaItemContent(order, showSubtitle, viewModel, list)(0.dp, 0, single, 0)
