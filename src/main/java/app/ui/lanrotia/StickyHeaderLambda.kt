/*
 * Adapts a grouped map entry to FolderHeader inside a sticky header: the group key becomes the
 * item and the list size becomes the count. The key is cast with as Any, so a null key throws.
 */
package app.ui.lanrotia

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class StickyHeaderLambda(
    private val entry: Map.Entry<Any?, List<Any?>>,
    private val expanded: MutableState<Boolean>,
    private val headerHeight: Float
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        FolderHeader(
            item = entry.key as Any,
            count = entry.value.size,
            collapsed = expanded,
            height = headerHeight.dp
        )
    }
}
