/*
 * Suspending step that moves a pager to the page holding a given item. An item missing from the
 * list gets index -1 and falls back to page 0.
 */
package app.ui.home

import androidx.compose.foundation.pager.PagerState
import com.galterel.shufa.data.LanrotiaSingle

class ScrollToSingleCoroutine(
    private val list: List<LanrotiaSingle>,
    private val single: LanrotiaSingle,
    private val state: PagerState
) {
    suspend operator fun invoke() {
        val targetIndex = list.indexOf(single)
        val safeIndex = maxOf(targetIndex, 0)
        state.scrollToPage(safeIndex)
    }
}
