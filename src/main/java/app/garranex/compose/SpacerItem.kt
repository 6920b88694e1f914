package app.garranex.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.lanrotia.VerticalSpace

class SpacerItem(private val kind: Int) {
    companion object {
        val SPACER_ZERO = SpacerItem(0)
        val SPACER_ONE = SpacerItem(1)

        /** Each kind as a lazy-item lambda, for the holders that hand it on as slot content. */
        val zeroItem: @Composable LazyItemScope.() -> Unit = { with(SPACER_ZERO) { Item() } }
        val oneItem: @Composable LazyItemScope.() -> Unit = { with(SPACER_ONE) { Item() } }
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
