/*
 * Builds the decoration around an inner text field: a Box that draws an optional placeholder under
 * the editable text, aligned from the requested vertical alignment.
 */
package app.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment

class TextFieldDecorator(
    val verticalAlignment: Alignment.Vertical,
    val placeholder: (@Composable (Boolean) -> Unit)?,
    val value: String,
    val focusState: MutableState<Boolean>
) {

    @Composable
    fun invoke(innerTextField: @Composable () -> Unit) {
        // Only CenterVertically maps to CenterStart; Top, Bottom or any other alignment falls back
        // to TopStart.
        val boxAlignment = if (verticalAlignment == Alignment.CenterVertically) {
            Alignment.CenterStart
        } else {
            Alignment.TopStart
        }

        Box(contentAlignment = boxAlignment) {
            // The placeholder is only shown while the field is empty
            if (placeholder != null && value.isEmpty()) {
                // The placeholder gets the current focus flag, so it can render differently while
                // focused.
                placeholder.invoke(focusState.value)
            }
            // Drawn after the placeholder, so the text field sits above it in the Box.
            innerTextField()
        }
    }
}
