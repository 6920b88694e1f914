/*
 * Packs many unrelated one-argument callbacks into one class: position picks the branch, and
 * parameter and p1 are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.InspectorInfo
import app.collections.BaseMap
import app.gesture.GestureJob
import app.gesture.GestureState
import app.ranges.IndexRange
import app.sync.SyncHandle
import app.text.IndexedValues
import app.text.substring
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.launch

/**
 * A single-argument function whose behaviour is chosen by [position];
 * [parameter] is the value it works on.
 */
class FunctionAdapter(
  private val parameter: Any?,
  private val position: Int
) : (Any?) -> Any? {
  /**
   * Wraps a no-argument lambda as position 1, which calls it and ignores p1.
   */
  constructor(action: () -> Any?) : this(action, 1)

  override fun invoke(p1: Any?): Any? = when (position) {
    0 -> {
      val scope = p1 as Placeable.PlacementScope
      // Places each child at the left edge, below the previous one: heights 20 and 30 give y
      // positions 0 and 20.
      var yPosition = 0
      for (placeable in parameter as List<Placeable>) {
        with(scope) { placeable.placeRelative(0, yPosition) }
        yPosition += placeable.height
      }
      Unit
    }

    1 -> (parameter as () -> Any?).invoke()

    2 -> (parameter as IndexedValues).get((p1 as Number).toInt())

    3 -> substring(parameter as String, p1 as IndexRange)

    4 -> (parameter as Continuation<Unit>).resume(Unit)

    5 -> {
      (parameter as SyncHandle).release()
      Unit
    }

    6 -> {
      val offset = p1 as Offset
      val state = parameter as GestureState
      state.coroutineScope.launch { GestureJob(state, offset).run() }
      Unit
    }

    // The element read is discarded and null is returned.
    7 -> {
      (parameter as List<*>)[(p1 as Number).toInt()]
      null
    }

    8 -> {
      val info = p1 as InspectorInfo
      info.name = "tabIndicatorOffset"
      info.value = parameter
      Unit
    }

    // Writes the marker instead of calling p1.toString() when p1 is the collection itself.
    9 -> if (p1 === parameter) "(this Collection)" else p1.toString()
    else -> (parameter as BaseMap).toString(p1 as Map.Entry<*, *>)
  }
}
