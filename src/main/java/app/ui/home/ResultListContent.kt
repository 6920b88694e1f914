/*
 * Shows the filtered search results as a full-size lazy list. ActionDispatcher produces the items
 * from the observed results, the filters and the constraints scope.
 */
package app.ui.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.SearchFilterState
import app.cache.clear.ActionDispatcher

class ResultListContent(private val filters: SearchFilterState) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope, flags: Int) {
        // Nothing is composed until the box has a positive maximum width, so the list is never
        // laid out at zero width.
        if (scope.maxWidth > 0.dp) {
            val itemsState = filters.results.observeAsState()

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = ActionDispatcher(scope, itemsState, filters, 8)
            )
        }
    }
}
