/*
 * Shows the option picker for one pager page. pageIndex selects a LayoutMode from
 * LayoutMode.modes, and ItemStateStore.stateOf gives that mode's shared MutableState. Its value,
 * cast to Int, goes to OptionPicker as the current selection, together with the mode's option list
 * and a click handler from itemClickHandler. The handler is remembered per state and mode.
 * pageIndex must be a valid index into modes.
 */
package app.convert.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import picker.OptionPicker

/**
 * 基于 Pager 的页面内容。
 *
 * 参数：
 * @param pageIndex MutableIntState - 与选项卡联动的页面索引状态
 *
 * 功能：
 * - 根据当前 pageIndex 取到对应 LayoutMode 和对应的选项状态(state)。
 * - 渲染居中的 OptionPicker 组件，绑定 state 和点击处理函数。
 */
@Composable
fun PagerScope.PagerContent(pageIndex: MutableIntState) 
{
    // 根据当前 pageIndex 获取对应的 LayoutMode
    val layoutMode = LayoutMode.modes.value[pageIndex.intValue]
    // 从集中仓库获取该 mode 对应的状态引用（MutableState）
    val state = ItemStateStore.stateOf(layoutMode)
    // 渲染居中容器
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // 传入当前选中值、点击处理和对应的选项列表
        OptionPicker(
            null,
            null,
            state.value as Int,
            remember(state, layoutMode) { itemClickHandler(state, layoutMode) },
            0L,
            when (layoutMode) {
                // Any mode other than these three gets an empty option list.
                LayoutMode.WINDOW       -> LayoutMode.firstItems.value
                LayoutMode.ROUNDED      -> LayoutMode.secondItems.value
                LayoutMode.POST_PROCESS -> LayoutMode.fourthItems.value
                else                    -> emptyList()
            },
            null
        )
    }
}
