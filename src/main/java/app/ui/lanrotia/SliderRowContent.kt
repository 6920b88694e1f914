/*
 * Draws a stepped Slider inside a row, sharing one interaction source with a custom thumb from
 * SliderThumbLambda; value changes go to an ActionCallback built with the activity and the step
 * count.
 */
package app.ui.lanrotia

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galterel.shufa.ui.lanrotia.WorkActivity

class SliderRowContent(
    private val steps: Int,
    private val rowScope: RowScope,
    private val sliderStep: MutableIntState,
    private val workActivity: WorkActivity
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val tickColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.55f)
        // Remembered so the slider and its thumb observe the same press and drag interactions
        // across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // A range of 0..steps with steps - 1 ticks makes every integer a stop. The shown value
        // counts down from the maximum, so steps 4 and sliderStep 1 give 3. With a single step the
        // value is pinned at 1 and the slider is disabled, as it is for any count below 2.
        Slider(
            value = if (steps == 1) steps.toFloat() else (steps - sliderStep.intValue).toFloat(),
            onValueChange = ActionCallback(workActivity, steps),
            modifier = with(rowScope) {
                Modifier
                    .padding(horizontal = 5.dp)
                    .defaultMinSize(minHeight = 16.dp)
                    .weight(1f)
                    .height(16.dp)
            },
            enabled = steps > 1,
            valueRange = 0f..steps.toFloat(),
            steps = steps - 1,
            colors = SliderDefaults.colors(
                inactiveTrackColor = tickColor,
                inactiveTickColor = tickColor,
            ),
            interactionSource = interactionSource,
            thumb = {
                SliderThumbLambda(
                    steps,
                    interactionSource,
                )(it)
            }
        )
    }

}
