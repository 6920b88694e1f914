/*
 * Listens for navigation destination changes and, on each one, re-runs
 * `MainScreen.syncTabSelection` with the tabs, controller, activity, colors, status-bar color and
 * selected-index state it was built with. The controller, destination and arguments passed to the
 * callback are ignored; the stored `navController` is used instead.
 */
package app.ui2

import app.TabItem
import android.os.Bundle
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.galterel.shufa.MainActivity

internal class NavDestinationListener(
    private val tabs: List<TabItem>,
    private val navController: NavHostController,
    private val activity: MainActivity,
    private val colors: List<Int>,
    private val statusBarColor: Int,
    private val selectedIndex: MutableIntState,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        MainScreen.syncTabSelection(tabs, navController, activity, colors, statusBarColor, selectedIndex)
    }
}
