/*
 * Builds the all-singles list screen as a Scaffold whose top bar comes from ThemeContentLambda and
 * whose body is SingleListContent. Both share the same view model, the remembered menu-expanded
 * flag and one LazyListState, so the menu and the list act on the same scroll position. The body
 * also gets the marked flag and the grid column value. Whenever the view model's order type
 * changes, a LaunchedEffect scrolls the list back to the top.
 */
package app.ui.lanrotia

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.download.ComposeUtils.screenWidthDp
import app.theme.ThemeContentLambda
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel

@Composable
fun showScreen(viewModel: AllSingleViewModel) {
    val context = LocalContext.current
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val work = viewModel.work
    val listState = rememberLazyListState()
    val markedFlag = remember { mutableStateOf(false) }
    val menuExpanded = remember { mutableStateOf(false) }
    val gridColumns = screenWidthDp().value
    val orderType = viewModel.orderType.value
    // The lambda is remembered per list state so that it keeps the same identity across
    // recompositions; a new lambda each time would be a new effect key and restart the scroll.
    val scrollToTopCoroutine: suspend () -> Unit = remember(listState) { { scrollToTop(listState) } }
    // Runs again whenever the order type changes
    LaunchedEffect(orderType, scrollToTopCoroutine) { scrollToTopCoroutine() }
    Scaffold(
        topBar = { ThemeContentLambda(
            viewModel,
            dispatcher,
            menuExpanded,
            listState,
            1
        ).invoke(currentComposer, 0) },
        content = { SingleListContent(
            viewModel,
            work,
            markedFlag,
            listState,
            gridColumns,
            context
        )(it) }
    )
}

/** The all-singles screen under the name its activity calls (MainContentLambda kind 4). */
@Composable
fun AllSingleScreen(viewModel: AllSingleViewModel) = showScreen(viewModel)
