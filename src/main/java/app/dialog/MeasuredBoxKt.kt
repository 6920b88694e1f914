/*
 * Converts both spacings from Dp to whole pixels with the current density and passes them,
 * together with the two measurement callbacks, to a FlowRowMeasurePolicy that lays out the
 * content.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun MeasuredBox(
    modifier: Modifier,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    onMeasureStart: () -> Any? = { null },
    onMeasured: (Any?) -> Any? = {},
    content: @Composable () -> Unit
) {
    val horizontalSpacingPx = LocalDensity.current.run { horizontalSpacing.toPx() }.toInt()
    val verticalSpacingPx = LocalDensity.current.run { verticalSpacing.toPx() }.toInt()
    // The policy is rebuilt only when a callback or a pixel spacing changes. toInt truncates, so
    // 10.7 px becomes 10.
    val policy = remember(onMeasureStart, horizontalSpacingPx, verticalSpacingPx, onMeasured) {
        FlowRowMeasurePolicy(onMeasureStart, horizontalSpacingPx, onMeasured, verticalSpacingPx)
    }
    Layout(content = content, modifier = modifier, measurePolicy = policy)
}
