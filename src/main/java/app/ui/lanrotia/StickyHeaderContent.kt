/*
 * Fills a lazy list's sticky-header slot with a FolderHeader, passing the list's size as the count
 * and sharing boolState. Which overload is used depends on id, and the index argument is not used.
 */
package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

class StickyHeaderContent(val stateOfBoolean: Any?, val listState: List<Any>, val boolState: MutableState<Boolean>, val id: Int) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        with(lazyItemScope) {
            when (id) {
                // For id 0, stateOfBoolean is cast to String, and the cast fails at runtime if it
                // holds any other value.
                0 -> {
                    FolderHeader(
                        stateOfBoolean as String,
                        listState.size,
                        boolState
                    )
                }

                else -> {
                    // Here a null stateOfBoolean throws NullPointerException, and an extra 40dp
                    // argument is passed.
                    FolderHeader(stateOfBoolean!!, listState.size, boolState, 40.dp)
                }
            }
        }
    }
}
