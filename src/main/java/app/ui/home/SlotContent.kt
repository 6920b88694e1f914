package app.ui.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.lanrotia.LanrotiaComponents2

/**
 * The lambdas are held in vals so that each slot reuses one instance.
 */
object SlotContent {
    val animatedContent: @Composable AnimatedVisibilityScope.() -> Unit = { EmptyAnimation.Content() }
    val placeholderItem: @Composable LazyItemScope.() -> Unit = { LazyPlaceholder.Content() }
    val spacerItem: @Composable LazyItemScope.() -> Unit = { LanrotiaComponents2.VerticalSpace(20.dp) }
    /**
     * Takes up no height, unlike spacerItem's 20dp gap.
     */
    val emptyItem: @Composable LazyItemScope.() -> Unit = { LanrotiaComponents2.VerticalSpace(0.dp) }
}
