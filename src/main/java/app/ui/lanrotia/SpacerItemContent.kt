/*
 * Emits a vertical spacer of the given height in dp as a lazy list item; the scope argument is not
 * used.
 */
package app.ui.lanrotia

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SpacerItemContent(
    private val height: Float
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        VerticalSpace(height.dp)
    }
}
