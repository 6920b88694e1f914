/*
 * Renders one bottom-navigation entry per tab inside a caller-supplied RowScope, marking as
 * selected the tab equal to the shared selectedTab state. The caller owns that state: this class
 * reads it for the selected flag and the colour, and hands it, with the tab, to a DispatchLambda
 * remembered per tab that handles clicks.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui2.DispatchLambda

internal class BottomNavItems(
    private val tabs: ArrayList<TabItem>,
    private val unselectedColor: Color,
    private val selectedTab: MutableState<TabItem>,
) {
    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        for (tab in tabs) {
            val iconSize = 23.dp
            // The tab equal to selectedTab.value gets the theme primary and every other tab gets
            // unselectedColor; the one colour tints both icon and label so they always match.
            val color = if (selectedTab.value == tab) MaterialTheme.colorScheme.primary else unselectedColor
            // Keyed on tab, so the handler object survives recomposition and is rebuilt only when
            // a different tab lands in this slot.
            val onClick = remember(tab) { DispatchLambda(23, tab, selectedTab) }
            rowScope.BottomNavigationItem(
                selected = selectedTab.value == tab,
                onClick = { onClick() },
                icon = {
                    Icon(
                        painter = painterResource(tab.icon),
                        contentDescription = null,
                        Modifier.size(iconSize),
                        tint = color,
                    )
                },
                label = {
                    Text(
                        text = tab.title,
                        color = color,
                        modifier = Modifier.wrapContentWidth(),
                        maxLines = 1,
                    )
                },
                alwaysShowLabel = true,
            )
        }
    }
}
