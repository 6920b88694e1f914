package app.dialog

/**
 * Animates the holder's scroll state to [position].
 */
suspend fun ScrollStateHolder.invoke(position: Int) = scrollState.animateScrollTo(
    position, animationSpec = Defaults.tabAnimationSpec
)
