package app.ui.lanrotia

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/** Cuts left and top off the measured content: the layout shrinks by them and the content moves up and left. */
fun OffsetMeasurePolicy(left: Dp, top: Dp): MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val x = left.roundToPx()
    val y = top.roundToPx()
    layout((placeable.width - x).coerceAtLeast(0), (placeable.height - y).coerceAtLeast(0)) { placeable.placeRelative(-x, -y) }
}
