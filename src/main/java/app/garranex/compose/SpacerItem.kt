package app.garranex.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.lanrotia.VerticalSpace

class SpacerItem(private val kind: Int) {
    companion object {
        val SPACER_ZERO = SpacerItem(0)
        val SPACER_ONE = SpacerItem(1)
    }

    @Composable
    fun LazyItemScope.Item() {
        // Both kinds give the same 10 dp gap, so SPACER_ZERO and SPACER_ONE render identically.
        when (kind) {
            0 -> VerticalSpace(10.dp)
            else -> VerticalSpace(10.dp)
        }
    }
}
