/*
 * Draws the tab row's underline indicator under the selected tab when invoked with the tab
 * positions, a composer and flags.
 */
package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

class TabIndicatorLambda(
    val selectedTab: MutableIntState
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(listObj: Any?, composerObj: Any?, flags: Any?): Any? {
        callComposable(composerObj as Composer, flags as Int) { Content(listObj as List<TabPosition>) }
        return Unit
    }

    @Composable
    private fun Content(tabPositions: List<TabPosition>) {

        // Reading intValue during composition makes the indicator redraw when the selection
        // changes; an index outside tabPositions throws IndexOutOfBoundsException.
        val index = this.selectedTab.intValue
        val currentTabPosition = tabPositions[index]

        // tabIndicatorOffset is a member extension of TabRowDefaults, so it can only be reached
        // inside this with block.
        val modifier = with(TabRowDefaults) {
            Modifier.tabIndicatorOffset(currentTabPosition)
        }
        val colorScheme = MaterialTheme.colorScheme
        val selectionColor = AppTheme.getSelectionColor(colorScheme)

        TabRowDefaults.SecondaryIndicator(
            modifier = modifier,
            height = 1.5.dp,
            color = selectionColor
        )
    }
}
