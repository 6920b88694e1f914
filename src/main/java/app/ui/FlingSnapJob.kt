/*
 * Runs one fling: predicts where a decay at the given velocity would stop, rounds that to a
 * multiple of spacing, animates there, then turns the end offset into an item and reports it.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import kotlin.math.max
import kotlin.math.min

/**
 * Flings [animatable] with [velocity], snaps the result to [spacing],
 * reports the item landed on to [onSelect] and resets the offset.
 */
class FlingSnapJob(
  private val animatable: Animatable<Float, *>,
  private val velocity: Float,
  private val items: List<Any?>,
  private val selectedItem: Int?,
  private val spacing: Float,
  private val onSelect: (Any?) -> Unit
) {
  suspend fun run() {
    val decay = exponentialDecay<Float>(frictionMultiplier = 20F)

    val target = decay.calculateTargetValue(
      animatable.value,
      velocity
    ).let {
      OffsetSnapper(spacing, 0)(it) as Float
    }

    val endOffset = animatable.animateTo(
      target,
      initialVelocity = velocity
    ).endState.value

    // Whole spacings moved are subtracted from the current index: spacing 40 and endOffset 80
    // select the item two places earlier.
    val index = items.indexOf(selectedItem) -
        (endOffset / spacing).toInt()
    val boundedIndex = max(0, min(index, items.size - 1))
    onSelect.invoke(items[boundedIndex])
    // Resetting to 0 makes the next drag start from the newly selected item.
    animatable.snapTo(0F)
  }
}
