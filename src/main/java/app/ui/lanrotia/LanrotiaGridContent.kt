/*
 * Supplies the body of a BoxWithConstraints as a function object. On each composition it builds a
 * WorkListContent from the view model and the shared states, passing the box's maximum width. It
 * then emits that content inside a LazyColumn that uses the caller's list state.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

class LanrotiaGridContent(
    private val itemWidth: Float,
    private val padding: Float,
    private val listState: LazyListState,
    private val selectionState: MutableState<Boolean>,
    private val itemsState: MutableState<Map<Any, Any>>,
    private val scrollState: MutableState<Boolean>,
    private val stateRef: MutableState<Map<Any, Any>>,
    private val viewModel: LanrotiaViewModel
) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // maxWidth.value is the raw Float in dp, not pixels, so WorkListContent receives the box
        // width in dp units.
        val listContent = WorkListContent(
            viewModel,
            scope.maxWidth.value,
            selectionState,
            itemWidth,
            itemsState,
            scrollState,
            padding,
            stateRef
        )

        LazyColumn(
            state = listState,
            content = { with(listContent) { Content() } }
        )
    }
}
