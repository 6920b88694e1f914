package app.ui.home

import androidx.compose.runtime.Composable

import com.galterel.shufa.ui.home.HomeViewModel

class HomeScreenRenderer(
    private val viewModel: HomeViewModel,
    private val screen: HomeScreen
) {
    /**
     * Each HomeScreen value renders exactly one composable from HomeScreens, all sharing the same
     * viewModel.
     */
    @Composable
    fun render() {
        when (screen) {
            HomeScreen.Search -> HomeScreens.SearchBar(viewModel)
            HomeScreen.DrawerLayout -> HomeScreens.NavDrawer(viewModel)
            HomeScreen.HomePager -> HomeScreens.HomePager(viewModel)
            HomeScreen.TopBar -> HomeScreens.TopBarActions(viewModel)
        }
    }
}
