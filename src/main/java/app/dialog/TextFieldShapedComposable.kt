/*
 * Holds the arguments for a bordered text field and forwards them by name to BorderedTextField
 * each time invoke runs. It carries the same set as the plain variant plus a Shape passed along
 * with the colors. Since every property is a val, the field always renders the values given at
 * construction, and edits reach the caller only through onValueChange.
 */
package app.dialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * shape and colors are held exactly as given and only passed on, so one Shape or TextFieldColors
 * instance can back several of these objects.
 */
class TextFieldShapedComposable(
    val value: String,
    val onValueChange: (String) -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textStyle: TextStyle,
    val label: @Composable () -> Unit,
    val placeholder: @Composable () -> Unit,
    val singleLine: Boolean,
    val visualTransformation: VisualTransformation,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val enforceMinHeight: Boolean,
    val maxLines: Int,
    val interactionSource: MutableInteractionSource,
    val shape: Shape,
    val colors: TextFieldColors,
    val changedFlags: Int,
    val changedFlags1: Int
) {

    @Composable
    fun invoke() {
        // Nothing is changed before the call: enabled, readOnly, maxLines and shape reach
        // BorderedTextField exactly as stored.
        BorderedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = label,
            placeholder = placeholder,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            enforceMinHeight = enforceMinHeight,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = shape,
            colors = colors
        )
    }
}
