/*
 * Builds the main tabbed screen: five tabs from the activity, and a Scaffold with a bottom bar and
 * a navigation host. It keeps the selected tab, the current route and the system bar colours in
 * step. The view model's pageIndex is the shared selection state. Changing it navigates through
 * the LaunchedEffect, while destination changes and resume events run syncTabSelection to pull the
 * index back to the current route.
 */
package app.ui2

import app.TabItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.dialog.showAlertDialog
import androidx.compose.runtime.currentComposer
import app.download.styleNavigationBar
import app.download.styleStatusBar
import com.galterel.shufa.MainActivity

class MainScreen(
    private val activity: MainActivity
) {
    @Composable
    fun Content() {
        // remember returns the view model's own MutableIntState, so writes here and in
        // syncTabSelection update the stored page index.
        val selectedIndex = remember { activity.mainViewModel.pageIndex }
        val colors = MaterialTheme.colorScheme
        // Holds one colour per tab index, used for both the Scaffold background and the status
        // bar; index 1 is surfaceVariant, and indexes 3 and 4 are background.
        val colorList2 = listOf(
            colors.surface, colors.surfaceVariant, colors.surface,
            colors.background, colors.background
        )
        val statusBarColors = colorList2.map { it.toArgb() }
        val defaultStatusBarColor = MaterialTheme.colorScheme.background.toArgb()
        val homeTabItem = activity.homeTab
        val lanrotiaTabItem = activity.lanrotiaTab
        val jiziTabItem = activity.jiziTab
        val articleTabItem = activity.articleTab
        val dashboardTabItem = activity.dashboardTab
        val tabs = listOf(homeTabItem, lanrotiaTabItem, jiziTabItem, articleTabItem, dashboardTabItem)
        val navController = rememberNavController()
        navController.enableOnBackPressed(false)
        // Because the effect is keyed on its inputs, the listener is removed and added again
        // whenever any of them changes, so only one stays registered.
        DisposableEffect(navController, tabs, statusBarColors, defaultStatusBarColor) {
            val listener = NavDestinationListener(
                tabs = tabs,
                navController = navController,
                activity = activity,
                colors = statusBarColors,
                statusBarColor = defaultStatusBarColor,
                selectedIndex = selectedIndex
            )
            navController.addOnDestinationChangedListener(listener)
            onDispose { navController.removeOnDestinationChangedListener(listener) }
        }

        // Re-syncs the selected tab whenever the screen resumes
        LifecycleEffect.observeLifecycle(
            null,
            NavHostLambda(
                tabs,
                navController,
                activity,
                statusBarColors,
                defaultStatusBarColor,
                selectedIndex
            ),
            currentComposer,
            0
        )
        // Runs again for each new index and navigates to tabs[index], so the index must stay
        // within 0 to 4.
        LaunchedEffect(selectedIndex.intValue) {
            MainActivity.navigateToTab(activity, navController, tabs[selectedIndex.intValue], selectedIndex.intValue)
        }

        showAlertDialog(activity.mainViewModel.store)

        Scaffold(
            bottomBar = { BottomBarContent(activity, tabs, navController).Content() },
            containerColor = colorList2[selectedIndex.intValue],
            content = { NavHostContent(activity, navController).Content(it) }
        )
    }

    companion object {
        fun syncTabSelection(
            tabs: List<TabItem>,
            navController: NavHostController,
            activity: MainActivity,
            colors: List<Int>,
            statusBarColor: Int,
            selectedIndex: MutableIntState
        ) {
            val tabRoutes = tabs.map { it.route }
            // With no current destination the home route is used. For example, if the route
            // belongs to the third tab, the index is 2. When selectedIndex is 0, that tab is
            // navigated to, the index becomes 2 and the status bar takes colors[2]. A route
            // outside the tab list gives -1, and tabs[-1] then throws.
            val currentRoute = navController.currentDestination?.route ?: activity.homeTab.route
            val currentTabIndex = tabRoutes.indexOf(currentRoute)
            if (currentTabIndex != selectedIndex.intValue) {
                MainActivity.navigateToTab(activity, navController, tabs[currentTabIndex], currentTabIndex)
                selectedIndex.intValue = currentTabIndex
            }
            val selectedColor = colors[selectedIndex.intValue]
            styleStatusBar(activity, selectedColor, true)
            styleNavigationBar(activity, statusBarColor, true)
        }
    }
}
