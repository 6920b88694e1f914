/*
 * Places a measured Placeable shifted left and up by the given Dp offsets. It is meant to be the
 * placement block of a layout.
 */
package app.ui.lanrotia

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

class PlacePlaceableLambda(
    private val placeable: Placeable,
    private val measureScope: MeasureScope,
    private val offsetX: Dp,
    private val offsetY: Dp,

    ) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        // The measure scope supplies the density that toPx needs. Offsets are negated and
        // truncated, so 4dp at density 2 becomes -8 px. placeRelative also mirrors x in
        // right-to-left layouts.
        with(measureScope) {
            with(scope) { placeable.placeRelative(
                -offsetX.toPx().toInt(),
                -offsetY.toPx().toInt()
            ) }
        }
    }
}
