/*
 * Jumps to the first item without animation; callers must be in a coroutine.
 */
package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(listState: LazyListState) {
    listState.scrollToItem(0)
}
