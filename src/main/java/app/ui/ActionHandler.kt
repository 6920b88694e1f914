package app.ui

import androidx.compose.animation.core.Animatable
import app.dispatch.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A single-argument action whose behaviour is chosen by [action].
 *
 * With [action] 0 the argument is a pixel delta: [target] is the
 * coroutine scope and [argument] the animatable to snap. Otherwise
 * [argument] is removed from the handler of [target].
 */
class ActionHandler(
  private val action: Int,
  private val target: Any?,
  private val argument: Any?
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    // Any action other than 0 removes argument as a callback from target's handler.
    when (action) {
      0 -> {
        // Any Number is accepted and converted to Float.
        val delta = (p1 as Number).toFloat()
        // The delta is fixed here, but the animatable's value is read only when the launched
        // coroutine runs.
        val job = SnapOffsetJob(argument as Animatable<Float, *>, delta)
        (target as CoroutineScope).launch {
          job.run()
        }
      }

      else -> (target as CoroutineLauncher).handler.removeCallbacks(
        argument as Runnable
      )
    }
  }
}
