package app.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The content of one lazy-list entry, given its scope and index (a grid row, a list item). */
interface ComposableContent4 {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int)
}
