/*
 * Shows a full-size LazyColumn scrolled by the caller's listState, with its items supplied by
 * ItemList from itemsState, the activity and the surrounding BoxWithConstraints scope.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galterel.shufa.ui.tool.JiziActivity

@Composable
fun BoxWithConstraintsScope.LazyColumnContent(
    listState: LazyListState,
    itemsState: MutableState<*>,
    activity: JiziActivity
) {
    // Nothing is composed until the constraints give a positive maximum width.
    if (maxWidth > 0.dp) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            ItemList(this@LazyColumnContent, itemsState, activity)
        }
    }
}
