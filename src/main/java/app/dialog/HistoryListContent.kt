/*
 * Shows the history list inside an animated-visibility scope. It reads the current history list,
 * builds a click handler from the dispatcher, and passes both, with a list owner built from the
 * view model, to renderList.
 */
package app.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import app.cache.clear.ActionDispatcher
import app.ui.home.ListOwner
import app.ui2.UiDispatchLambda

import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.ui.home.HomeViewModel

internal class HistoryListContent(
    private val historyState: State<List<HistoryLog>?>,
    private val onClear: ActionDispatcher,
    private val viewModel: HomeViewModel,
) {
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // The list must be non-null here, or the assertion throws. The observed state can start
        // out null before the history data first has a value.
        val logs = historyState.value!!
        // Keyed on onClear, so the same handler is reused across recompositions and is rebuilt
        // only when the dispatcher changes.
        val onItemClick = remember(onClear) { UiDispatchLambda(onClear, 19) }
        renderList(logs, onItemClick, ListOwner(viewModel, 5))
    }
}
