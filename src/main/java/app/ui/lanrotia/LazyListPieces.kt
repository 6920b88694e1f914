/*
 * Emits one of several small lazy-list building blocks chosen by an integer kind, and the
 * companion holds one shared instance for each kind from 0 to 5. invoke casts its untyped argument
 * to what that kind expects: LazyItemScope for kinds 0, 1, 2 and 4, Boolean for kind 3, and a List
 * otherwise. It then draws a spacer, a thin divider or a hint text.
 */
package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.download.localizeText

class LazyListPieces(val kind: Int) {
    @Composable
    operator fun invoke(p1: Any?) {
        // Kinds 1 and 2 draw the same thin divider, and kinds 0 and 4 differ only in the size and
        // direction of the space.
        when(kind) {
            0 -> {
                p1 as LazyItemScope
                VerticalSpace(20.dp)
            }
            1 -> {
                p1 as LazyItemScope
                ComposeUtils.ThinDivider()
            }
            2 -> {
                p1 as LazyItemScope
                ComposeUtils.ThinDivider()
            }
            3 -> {
                val hasItems = p1 as Boolean
                Text(
                    text = localizeText("search_lanrotia_hint"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp
                )
            }
            4 -> {
                p1 as LazyItemScope
                HorizontalSpace(10.dp)
            }
            else -> {
                // Kind 5 and any other kind draw nothing, but the argument must still be a List or
                // the cast throws.
                p1 as List<*>
            }
        }
    }
    companion object {
        val spacerLarge: LazyListPieces = LazyListPieces(0)
        val dividerLine: LazyListPieces = LazyListPieces(1)
        val dividerLineSecond: LazyListPieces = LazyListPieces(2)
        val searchHintText: LazyListPieces = LazyListPieces(3)
        val spacerSmall: LazyListPieces = LazyListPieces(4)
        val emptyListItems: LazyListPieces = LazyListPieces(5)
    }
}
