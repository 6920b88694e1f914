package app.ui

import androidx.compose.animation.core.Animatable

/**
 * Moves [animatable] by [delta] without animation.
 */
class SnapOffsetJob(
  private val animatable: Animatable<Float, *>,
  private val delta: Float
) {
  suspend fun run() {
    // Adds to the current value, so successive deltas accumulate, e.g. 5 then -2 gives +3.
    val value = animatable.value + delta
    // Jumps without animating and cancels any running animation.
    animatable.snapTo(value)
  }
}
