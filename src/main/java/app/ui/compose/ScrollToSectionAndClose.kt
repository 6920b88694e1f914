/*
 * Animates the article list to a section's header, then closes the drawer once the scroll has
 * finished.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState

class ScrollToSectionAndClose(
    private val listState: LazyListState,
    private val index: Int,
    private val drawerState: DrawerState
) {
    suspend fun scrollAndClose() {
        // Each section occupies two list items, so section 3 maps to item 6.
        listState.animateScrollToItem(index * 2)
        drawerState.close()
    }
}
