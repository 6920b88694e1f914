/*
 * Scrolls a lazy list to a newly selected page, setting scrolling true first and never back; equal
 * pages do nothing.
 */
package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.math.max

class WorkScrollSync(
    private val listState: LazyListState,
    private val displayedPage: MutableIntState,
    private val selectedPage: MutableIntState,
    private val scrolling: MutableState<Boolean>
) {
    suspend fun sync() {
        if (displayedPage.intValue != selectedPage.intValue) {
            scrolling.value = true
            // Keeps two items above: page 5 scrolls to 3, page 1 clamps to 0.
            val max = max(0, selectedPage.intValue - 2)
            listState.animateScrollToItem(max)
            displayedPage.intValue = selectedPage.intValue
        }
    }
}
