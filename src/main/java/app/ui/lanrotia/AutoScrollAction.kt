/*
 * Logs the target index, then jumps the list two items before it, clamped at zero: index 5 lands
 * on item 3, index 1 on item 0.
 */
package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

class AutoScrollAction(
    val listState: LazyListState,
    val scrollIndex: MutableIntState
) {
    suspend operator fun invoke(): Unit {
        val objSB = StringBuilder().append(("auto scroll")).append(" to ").append(scrollIndex.intValue).toString()
        System.out.println(objSB)
        listState.scrollToItem(Math.max(0, scrollIndex.intValue - 2))
    }
}
