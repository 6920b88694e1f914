/*
 * Scrolls the list to the section picked by sectionIndex. It first computes the item offset of
 * that section by adding up the rows of the sections listed before it in viewModel.sectionTitles.
 * It remembers the last index and the last top flag, so a later call only scrolls again when one
 * of them has changed.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.download.ChineseNumerals.isInCjkRange
import com.galterel.shufa.ui.home.HomeViewModel
import kotlin.math.max

class ScrollToSectionLambda(
    val listState: LazyListState,
    val viewModel: HomeViewModel,
    val sectionIndex: MutableIntState,
    val wasAtTop: MutableState<Boolean>,
    val isAtTop: State<Boolean>,
    val previousIndex: MutableIntState,
    val sections: MutableState<List<String>>
) {
    suspend operator fun invoke() {
        if (sectionIndex.intValue >= 0 && (wasAtTop.value != isAtTop.value || previousIndex.intValue != sectionIndex.intValue)) {
            // Index 0 is treated as 1, so the first section is never the target.
            val value = max(sectionIndex.intValue, 1)
            if (value <= sections.value.lastIndex) {
                val key = sections.value[value]
                val snapshot = viewModel.sectionTitles.value
                var scrollTarget = 0
                // Rows of the sections before the target; collapsed or uncounted sections take 2 rows.
                if (snapshot.size >= 2) {
                    // Starts at index 1 of the titles. If the key is not found, every section's
                    // rows are added.
                    for (key2 in snapshot.subList(1, snapshot.size)) {
                        if (key == key2) {
                            break
                        }
                        val filter = key2.filter { isInCjkRange(it) }
                        // The count key joins the prefix, the CJK characters of the title and the
                        // current filter. A null filter appears as "null".
                        val countKey = "${viewModel.sectionPrefix.value}$filter${viewModel.currentFilter.value?.toString()}"
                        val collapsedState = viewModel.collapsedStates[key2]
                        scrollTarget += if ((collapsedState == null || !collapsedState.value) && viewModel.sectionIndexMap.containsKey(countKey)) {
                            viewModel.sectionIndexMap[countKey]!!
                        } else {
                            2
                        }
                    }
                }
                // Example: the target is preceded by two sections, one with 5 counted rows and one
                // collapsed. That gives 5 + 2, so the list scrolls to item 7.
                listState.scrollToItem(scrollTarget)
            }
        }
        // Recorded on every call, even when no scroll happens.
        wasAtTop.value = isAtTop.value
        previousIndex.intValue = sectionIndex.intValue
    }
}
