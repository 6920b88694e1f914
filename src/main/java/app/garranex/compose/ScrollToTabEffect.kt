/*
 * Scrolls a lazy list to the first row of the selected group. It suspends until scrollToItem
 * finishes, so it must run in a coroutine.
 */
package app.garranex.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

/**
 * 滑动到指定标签页的副作用函数
 * 当选择新的标签页时，自动滚动到该标签页对应的位置
 *
 * @param selectedIndex 选中的标签索引
 * @param lazyListState LazyList的滚动状态
 * @param screenState 屏幕状态
 */
suspend fun ScrollToTabEffect(selectedIndex: Int, lazyListState: LazyListState, screenState: State<JiziSearchState>) {
    val characterMap = screenState.value.groupsState.value

    var targetIndex = 0
    if (characterMap != null) {
        // The target is the total size of every group before the selected one: sizes 3, 5 and 2
        // with selectedIndex 2 give 3 + 5 = 8.
        for (i in characterMap.entries.indices) {
            if (selectedIndex == i) break

            val entry = characterMap.entries.elementAt(i)

            targetIndex += entry.value.size
        }
        // 选中的索引不在分组范围内时回到顶部
        if (selectedIndex !in characterMap.entries.indices) targetIndex = 0
    }

    lazyListState.scrollToItem(targetIndex)
}
