/*
 * Draws a 14 dp slider thumb, shifted 3 dp down and bound to the slider's interaction source, so
 * it responds to the same presses and drags. It looks disabled when length is 1 or less; the
 * file-level opt-in covers the experimental SliderState API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.lanrotia

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

class SliderThumbLambda(
    private val length: Int,
    private val interactionSource: MutableInteractionSource
) {
    @Composable
    operator fun invoke(
        sliderState: SliderState
    ) {
        SliderDefaults.Thumb(
            interactionSource = interactionSource,
            modifier = Modifier.offset(y = 3.dp),
            enabled = length > 1,
            thumbSize = DpSize(14.dp, 14.dp)
        )
    }
}
