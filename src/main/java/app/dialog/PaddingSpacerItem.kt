/*
 * Emits a vertical spacer the height of the top padding when edge is 0, and of the bottom padding
 * otherwise.
 */
package app.dialog


import app.ui.lanrotia.VerticalSpace
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
class PaddingSpacerItem(
    val values: PaddingValues,
    val edge: Int
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        when (edge) {
            0 -> VerticalSpace(values.calculateTopPadding())
            else -> VerticalSpace(values.calculateBottomPadding())
        }
    }
}
