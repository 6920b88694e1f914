/*
 * Draws the 1.5dp white indicator under the selected tab. Each composition also copies the current
 * tab positions into tabList, so other code can read them.
 */
package app.garranex.compose

import androidx.compose.material3.TabRowDefaults.SecondaryIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dialog.TabPosition2 as TabItemPosition
import app.garranex.tabs.tabIndicatorModifier

class TabIndicatorContent(
    private val tabList: MutableState<List<TabItemPosition>?>,
    private val selectedTabIndex: MutableIntState
) {
    @Composable
    fun Content(list: List<TabItemPosition>) {
        // The state is written during composition, so it always holds the positions from the
        // latest layout.
        tabList.value = list
        val tabs = list
        val index = selectedTabIndex.intValue
        // An index at or past the list size falls back to the first tab. With 5 tabs, an index of
        // 7 draws under tab 0.
        SecondaryIndicator(
            modifier = Modifier.tabIndicatorModifier(
                tabs[if (index < tabs.size) index else 0]
            ),
            height = 1.5.dp,
            color = Color.White
        )
    }
}
