/*
 * Shows the article list screen: a Scaffold whose top bar and content share one drawer state and
 * one coroutine scope. It watches the view model's items and selection as Compose state, and it
 * starts loading the articles once when the screen enters composition.
 */
package app.ui.compose

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.galterel.shufa.ui.article.ArticleViewModel
import app.ui2.RouteActionLambda
import kotlinx.coroutines.CoroutineScope

@Composable
fun ArticleScreen(viewModel: ArticleViewModel) {
    // Whether the drawer may change state is decided by handler 12 of RouteActionLambda.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed,confirmStateChange = { RouteActionLambda(12)(it) as Boolean })
    val context = LocalContext.current
    val itemsState = viewModel.itemsState.observeAsState()
    val selectedIds = viewModel.selectedIds.observeAsState()
    val listState = rememberLazyListState()
    // The constant key means the load runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(true){
        (ArticleLoadLambda(viewModel, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    val scope = rememberCoroutineScope()
    Scaffold( topBar = {
        ArticleTopBarContent(drawerState,scope)()
    }, content = {ArticleScaffoldContent(drawerState, itemsState,scope,listState,selectedIds,viewModel,context)(it)
    })
}
