/*
 * Emits one Material3 Tab per JinMode.tabs entry in white, dimmed to half alpha unless its
 * position equals selectedIndex, labelled by TabLabel; a click goes to an IntStateSetter built
 * from the tab's position, the shared selectedIndex state and 4.
 */
package app.garranex.compose

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.ui2.IntStateSetter

internal class TabRowContent(
    private val selectedIndex: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        JinMode.tabs.forEachIndexed { index, mode ->
            val onClick = remember(index) { IntStateSetter(index, selectedIndex, 4) }
            Tab(
                selected = selectedIndex.intValue == index,
                onClick = { onClick() },
                selectedContentColor = Color.White,
                unselectedContentColor = Color.White.copy(alpha = 0.5f),
                content = TabLabel(mode),
            )
        }
    }
}
