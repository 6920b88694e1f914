/*
 * Holds ready-made composable lambdas for lazy list items and animated slots, so callers can pass
 * shared instances instead of new lambdas. The collapsed-section row is a 10dp spacer, and the
 * animated slot draws nothing.
 */
package app.ui.home


import app.ui.lanrotia.VerticalSpace
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
object SlotContent {
    val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit = { EmptyAnimation.Content() }
    val placeholderItem: @Composable LazyItemScope.() -> Unit = { LazyPlaceholder.Content() }
    val spacerItem: @Composable LazyItemScope.() -> Unit = { VerticalSpace(20.dp) }
    /**
     * Zero-height item that takes a slot without adding visible space.
     */
    val emptyItem: @Composable LazyItemScope.() -> Unit = { VerticalSpace(0.dp) }
}

/** The row that stands for a collapsed section. */
object LazyPlaceholder {
    @Composable
    fun Content() = VerticalSpace(10.dp)
}

/** Content of an animated slot that shows nothing. */
object EmptyAnimation {
    @Composable
    fun Content() {}
}
