package app.ui2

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
        // Padding from the Scaffold keeps screens clear of the bottom bar. The start route is the
        // home tab's route.
        NavHost(
            navController = navController,
            startDestination = activity.homeTab.route.toString(),
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            enterTransition = NavTransition(2),
            exitTransition = NavTransition(3),
            popEnterTransition = NavTransition(4),
            popExitTransition = NavTransition(5),
            builder = MainEventHandler(activity, 5)
        )
    }
}
