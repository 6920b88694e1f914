package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.collections.pickItem
import app.collections.sliceItems

/**
 * Arranges its children in a vertical sequence.
 *
 * @property widthState receives the width taken from the measured
 * children and supplies the width of the layout.
 */
class StackedLayoutPolicy(private val widthState: MutableState<Dp>) :
  MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {
    val placeables = measurables.map {
      // Every child is measured with the parent's constraints unchanged.
      it.measure(constraints)
    }
    // Written before layout reads it back, so the layout width follows the child picked here.
    widthState.value = placeables.sliceItems(1).pickItem().width.toDp()

    // toPx().toInt() truncates, so the Dp round trip can drop a fraction of a pixel.
    return layout(
      widthState.value.toPx().toInt(),
      placeables.sumOf {
        it.height
      },
      placementBlock = FunctionAdapter(placeables, 0) as Placeable.PlacementScope.() -> Unit
    )
  }
}
