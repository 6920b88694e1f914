/*
 * Finds a list index by adding up the rows of every section before the target, matched by display
 * text, then adds topOffset and jumps there without animation.
 */
package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyListState
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

/**
 * Scrolls [listState] to the first row of the section [sectionKey].
 */
class ScrollToSectionJob(
    private val listState: LazyListState,
    private val viewModel: LanrotiaViewModel,
    private val sectionKey: Any,
    private val topOffset: Int,
) {
    suspend fun run() {
        var targetIndex = 0
        val currentSectionText = toDisplayText(sectionKey) as String
        val sectionNames = (viewModel.groupedItems.value as Map<out Any?, List<LanrotiaSingle>>).keys
        val sectionKeyList = sectionNames.map { toDisplayText(it!!) }
        // If no section's text matches, every section is summed and the index lands past the last
        // one.
        for (i in sectionKeyList) {
            if (currentSectionText == i) break
            val settings = "${viewModel.settings.value}$i"
            val selectionState = viewModel.itemSelectionStates[i]
            val isSelected = selectionState?.value == true
            // Each section takes two rows unless a row count is cached for it
            var multiplier = 2
            // A cached count under settings value plus section text replaces the default 2 only
            // for unselected sections; e.g. A cached 3 and B selected give 3 + 2 = 5 before C.
            if (!isSelected && viewModel.stateCache.containsKey(settings)) {
                multiplier = (viewModel.stateCache[settings]!! as Number).toInt()
            }
            targetIndex += multiplier
        }
        listState.scrollToItem(targetIndex + topOffset)
    }
}
