package app.convert.ui

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color

/**
 * 选项卡内容。
 *
 * 参数：
 * - selectedIndex: 当前选中的选项卡索引状态（用于控制 selected 字段）。
 *
 * 每个 Tab 使用 TabLabel 渲染标签。
 * 点击选项卡会更新 selectedIndex。
 */
@Composable
fun TabsContent(selectedIndex: MutableIntState) 
{
    // 遍历 LayoutMode.modes 中的每个布局模式，构建对应的 Tab
    LayoutMode.modes.value.forEachIndexed { i, layoutMode ->
        Tab(
            // 当前索引是否被选中，用来高亮
            selected = selectedIndex.intValue == i,
            onClick = {
                // 更新选中的选项卡索引
                selectedIndex.intValue = i
            },
            // 选中时文本/图标颜色
            selectedContentColor = Color.White,
            // 未选中时的颜色，使用白色 50% 透明
            unselectedContentColor = Color.White.copy(alpha = 0.5f),
            // 标签内容由 TabLabel 处理
            content = { TabLabel(layoutMode) }
        )
    }
}
