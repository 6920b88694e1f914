/*
 * Reacts once to each change of the scroll flag: focusState stores the last value seen, and the
 * work runs only when the flag differs from it.
 */
package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

class ScrollToTopCoroutine(
    private val viewModel: LanrotiaViewModel,
    private val focusRequester: FocusRequester,
    private val listState: LazyListState,
    private val isScrolledState: MutableState<Boolean>,
    private val focusState: MutableState<Boolean>,
    private val clearState: MutableState<String>
) {
    suspend operator fun invoke() {
        val scrolledState = isScrolledState.readFlag()
        // Example: with focusState false and the flag turning true, focus is requested and the
        // list jumps to item 0. When the flag turns false again, groups are refreshed and the text
        // cleared first.
        if (scrolledState != focusState.value) {
            if (!isScrolledState.value) {
                viewModel.refreshGroups()
                clearState.value = ""
            } else {
                focusRequester.requestFocus()
            }
            listState.scrollToItem(0)
        }
        focusState.value = isScrolledState.readFlag()
    }
}
