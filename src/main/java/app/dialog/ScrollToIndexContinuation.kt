package app.dialog

import androidx.compose.animation.core.tween

/**
 * Animates the holder's scroll state to [position].
 */
suspend fun ScrollStateHolder.invoke(position: Int) = scrollState.animateScrollTo(
    position, animationSpec = tween(tabAnimationSpec.durationMillis, tabAnimationSpec.delay, tabAnimationSpec.easing)
)
