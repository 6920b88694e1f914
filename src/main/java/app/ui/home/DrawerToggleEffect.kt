/*
 * Suspends until the Material drawer has opened or closed to match the view model's isDrawerOpen
 * flag.
 */
package app.ui.home

import androidx.compose.material3.DrawerState
import com.galterel.shufa.ui.home.HomeViewModel

suspend fun DrawerToggleEffect(viewModel: HomeViewModel, drawerState: DrawerState) {
    if (viewModel.isDrawerOpen.value) drawerState.open()
    else drawerState.close()
}
