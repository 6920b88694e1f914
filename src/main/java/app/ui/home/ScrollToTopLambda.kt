/*
 * Jumps to the first item, waits 150 ms on the IO dispatcher, then jumps to item 0 again, so the
 * list ends at the top even if it moved during the pause.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScrollToTopLambda(val listState: LazyListState) {
    suspend operator fun invoke() {
        listState.scrollToItem(0)
        withContext(Dispatchers.IO) {
            ScrollDelayLambda().invoke()
        }
        listState.scrollToItem(0)
    }
}
