/*
 * Draws one tab's icon from a drawable resource id chosen per TabItem, with COURSE and SIKU
 * switching ids on JinMode.current(); there is no content description, so accessibility services
 * skip it.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import util.painterResource

/**
 * 标签图标组件
 *
 * 根据标签类型显示不同的图标，部分标签的图标随 JinMode 切换
 *
 * @param tabItem 标签类型
 * @param iconSize 图标大小
 * @param tint 图标颜色
 */
@Composable
fun TabIcon(
    tabItem: TabItem,
    iconSize: Dp,
    tint: Color
) {
    // Padding comes before size, so the icon occupies iconSize plus 2dp of height.
    Icon(
        painter = painterResource(
            when (tabItem) {
                // The when has no else branch, so a new TabItem value will not compile until it
                // gets an id here.
                TabItem.COURSE -> if (JinMode.current() as Boolean) 2131166044 else 2131166043
                TabItem.JIZI -> 2131166042
                TabItem.SIKU -> if (JinMode.current() as Boolean) 2131165997 else 2131165996
                TabItem.YUNYING -> 2131165627
                TabItem.ABOUT -> 2131165625
            }
        ),
        contentDescription = null,
        modifier = Modifier
            .padding(bottom = 2.dp)
            .size(iconSize),
        tint = tint
    )
}
