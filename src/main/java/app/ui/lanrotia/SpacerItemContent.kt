package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SpacerItemContent(
    private val height: Float
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Lazy-list item that only adds vertical space of the given height.
        VerticalSpace(height)
    }
}
