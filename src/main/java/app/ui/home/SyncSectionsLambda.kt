/*
 * Compares new sections and order against the last stored values. On a change, it launches a
 * scroll to top on the main dispatcher. It always stores the new values afterwards.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.actions.SearchMode
import com.galterel.shufa.data.LanrotiaSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncSectionsLambda(
    val previousSections: Map<String, List<LanrotiaSingle>>,
    val sectionsState: MutableState<Map<String, List<LanrotiaSingle>>>,
    val orderState: MutableState<SearchMode>,
    val currentOrder: State<SearchMode>,
    val listState: LazyListState
) {
    suspend operator fun CoroutineScope.invoke() {
        if (sectionsState.value != previousSections || orderState.value != currentOrder.value) {
            // The launched scroll runs asynchronously, so the assignments below usually happen
            // first. Only a change between calls triggers a scroll.
            launch(Dispatchers.Main) {
                ScrollToTopLambda(listState).invoke()
            }
        }
        sectionsState.value = previousSections
        orderState.value = currentOrder.value
    }
}
