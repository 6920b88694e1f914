/*
 * Draws the bottom bar as a column: a 0.3 dp divider coloured by AppTheme from the current colour
 * scheme, then the activity's bottom navigation bar built from the given tabs and the caller's
 * NavHostController. It holds no state, so each Content call rebuilds both from the constructor
 * arguments.
 */
package app.ui2

import app.TabItem
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.theme.AppTheme
import com.galterel.shufa.MainActivity

class BottomBarContent(
    private val activity: MainActivity,
    private val tabs: List<TabItem>,
    private val navController: NavHostController
) {
    @Composable
    fun Content() {
        Column {
            HorizontalDivider(
                thickness = 0.3.dp,
                color = AppTheme.getDividerColor(MaterialTheme.colorScheme)
            )
            activity.bottomNavigationBar(
                items = tabs,
                navController = navController
            )
        }
    }
}
