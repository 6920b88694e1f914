/*
 * Emits one Material3 Tab per group entry straight into the caller's layout, with no container of
 * its own, so the caller decides how the tabs are arranged. A tab is selected when its list
 * position equals selectedPageState. Each tab gets a click handler from CandidateTabAction, built
 * from that position and the shared scope, list and screen states.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * 自定义标签行组件
 * 为每个分组生成一个标签，支持选中状态样式和点击交互
 *
 * @param characterList 分组条目列表，每个条目对应一个标签
 * @param selectedPageState 当前选中标签索引状态，用于同步选中状态
 * @param coroutineScope 协程作用域，用于处理点击后的异步操作
 */
@Composable
fun TabRow(
    characterList: List<Map.Entry<*, *>>,
    selectedPageState: MutableIntState,
    coroutineScope: CoroutineScope,
    IsShape: MutableState<Boolean>,
    listState: LazyListState,
    screenState: State<JiziSearchState>
) {
    characterList.forEachIndexed { index, item ->

        val selected = selectedPageState.intValue == index
        val selectedContentColor = Color.White
        // Unselected tabs use white at half opacity, and selected ones use full white.
        val unselectedContentColor = Color.White.copy(alpha = 0.5f)

        val onClick = CandidateTabAction(index, coroutineScope, IsShape, selectedPageState, listState, screenState)


        // Only sets a 5dp minimum width, leaving the tab free to size itself to its label.
        val modifier = Modifier.defaultMinSize(minWidth = 5.dp)

        Tab(
            selected = selected,
            onClick = onClick,
            modifier = modifier,
            selectedContentColor = selectedContentColor,
            unselectedContentColor = unselectedContentColor,
            content = { TabItemLabel(item, index, selectedPageState) }
        )

    }
}
