/*
 * Stores the arguments of a plain text field call and replays them through invoke, which hands
 * them by name to PlainTextField. Values are fixed at construction, so showing a new value means
 * building a new instance; typed input leaves only through onValueChange. The stored
 * interactionSource is passed as the same instance, so code holding it can observe the field's
 * interactions.
 */
package app.dialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * enforceMinHeight and maxLines are passed through untouched; no range check on maxLines happens
 * here, so any limit on it is left to PlainTextField.
 */
class TextFieldComposable(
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
    val colors: TextFieldColors,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int
) {

    @Composable
    fun invoke() {
        // Named arguments keep this call independent of PlainTextField's parameter order.
        PlainTextField(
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
            colors = colors
        )
    }
}
