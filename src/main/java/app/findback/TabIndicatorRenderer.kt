/*
 * Draws the 3 dp indicator of a tab row under the selected login mode, in the theme's selection
 * color.
 */
package app.findback

import app.lanrotia.dao.LoginMode
import app.theme.AppTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TabIndicatorRenderer(tabs: List<LoginMode>, selectedIndex: MutableState<LoginMode>, tabPositions: List<TabPosition>) {
    val currentIndex = tabs.indexOf(selectedIndex.value)
    // 当前选中项不在列表中时，回退到第一个标签
    val index = if (currentIndex < 0) {
        // The fallback is written back into the shared state during composition, so other readers
        // see the first tab too; an empty tabs list makes tabs[0] throw.
        selectedIndex.value = tabs[0]
        0
    } else {
        currentIndex
    }
    // tabPositions is indexed with the position from tabs, so both lists must be in the same order
    // and at least as long.
    val indicatorModifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[index]) }
    val indicatorColor = AppTheme.getSelectionColor(MaterialTheme.colorScheme)
    TabRowDefaults.SecondaryIndicator(indicatorModifier, 3.dp, indicatorColor)
}
