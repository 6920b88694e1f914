package app.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.lanrotia.LanrotiaComponents2

class PaddingSpacerItem(
    val values: PaddingValues,
    val edge: Int
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // Edge 0 takes the top padding; any other value takes the bottom.
        when (edge) {
            0 -> LanrotiaComponents2.VerticalSpace(values.calculateTopPadding())
            else -> LanrotiaComponents2.VerticalSpace(values.calculateBottomPadding())
        }
    }
}
