package app.security

import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import kotlin.math.roundToInt

object SecurityUtils {
    /**
     * A slider over the choices in [valueRange] (the puzzle layout dialog's counts and gaps): it
     * stands on [range], the current choice, shows it, and hands a newly reached choice to
     * [onValueChange].
     */
    @Composable
    fun RangeSlider(range: Any?, onValueChange: (Any?) -> Any?, valueRange: List<Int>) {
        if (valueRange.isEmpty()) return
        val index = valueRange.indexOf(range).coerceAtLeast(0)
        Column {
            Text(valueRange[index].toString())
            Slider(
                value = index.toFloat(),
                onValueChange = {
                    val choice = valueRange[it.roundToInt().coerceIn(valueRange.indices)]
                    if (choice != range) onValueChange(choice)
                },
                valueRange = 0f..(valueRange.size - 1).toFloat(),
                steps = (valueRange.size - 2).coerceAtLeast(0)
            )
        }
    }
}
