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
            HomeScreen.Search -> SearchBar(viewModel)
            HomeScreen.DrawerLayout -> NavDrawer(viewModel)
            HomeScreen.HomePager -> HomePager(viewModel)
            HomeScreen.TopBar -> TopBar(viewModel)
        }
    }
}

/** The parts of the home screen that the renderer can draw alone. */
enum class HomeScreen { Search, DrawerLayout, HomePager, TopBar }
