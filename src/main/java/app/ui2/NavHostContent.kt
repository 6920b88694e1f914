/*
 * Hosts the tab destinations in a NavHost that fills the Scaffold's content area, inset by the
 * padding the Scaffold supplies. It starts at the home tab's route as a string and takes its route
 * graph from MainEventHandler.
 */
package app.ui2

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.galterel.shufa.MainActivity

class NavHostContent(
    private val activity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // Each transition builds a RouteActionLambda with its own kind, 2 to 5, and casts the
        // result to the transition type NavHost expects; any other result type throws
        // ClassCastException.
        NavHost(
            navController = navController,
            startDestination = activity.homeTab.route.toString(),
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            enterTransition = { RouteActionLambda(2)(this) as EnterTransition },
            exitTransition = { RouteActionLambda(3)(this) as ExitTransition },
            popEnterTransition = { RouteActionLambda(4)(this) as EnterTransition },
            popExitTransition = { RouteActionLambda(5)(this) as ExitTransition },
            builder = { MainEventHandler(activity, 5)(this) }
        )
    }
}
