/*
 * Captures the arguments of a search text field call as read-only properties so the call can be
 * made later from invoke. Each invoke passes the captured values by name to SearchTextField, so
 * the field shows whatever text and settings were fixed at construction. The one live link is
 * focusState, a MutableState held by reference, so reads and writes through it reach the same
 * state object the caller owns.
 */
package app.dialog

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * leadingIcon, decorationBox and label are nullable slots, while placeholder must always be
 * supplied; borderWidth and iconSpacing stay plain floats and are passed on without unit
 * conversion here.
 */
class DecoratedTextFieldComposable(
    val modifier: Modifier,
    val value: String,
    val onValueChange: (String) -> Unit,
    val onFocusChanged: (Boolean) -> Unit,
    val borderWidth: Float,
    val focusState: MutableState<Boolean>,
    val leadingIcon: (@Composable () -> Unit)?,
    val enabled: Boolean,
    val readOnly: Boolean,
    val isError: Boolean,
    val singleLine: Boolean,
    val textStyle: TextStyle,
    val keyboardActions: KeyboardActions,
    val decorationBox: (@Composable (Boolean) -> Unit)?,
    val label: (@Composable () -> Unit)?,
    val placeholder: @Composable () -> Unit,
    val keyboardOptions: KeyboardOptions,
    val interactionSource: MutableInteractionSource,
    val verticalAlignment: Alignment.Vertical,
    val iconSpacing: Float,
    val contentPadding: PaddingValues,
    val cursorColor: Long,
    val isMultiline: Boolean,
    val changedFlags: Int,
    val changedFlags1: Int,
    val changedFlags2: Int,
    val defaultFlags: Int
) {

    /**
     * Needs a composable context; this object never changes its properties, so a changed value or
     * flag requires building a new instance.
     */
    @Composable
    fun invoke() {
        // Arguments go by name, so reordering SearchTextField's parameters leaves this call
        // intact, while renaming one breaks it.
        SearchTextField(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
            onFocusChanged = onFocusChanged,
            borderWidth = borderWidth,
            focusState = focusState,
            leadingIcon = leadingIcon,
            enabled = enabled,
            readOnly = readOnly,
            isError = isError,
            singleLine = singleLine,
            textStyle = textStyle,
            keyboardActions = keyboardActions,
            decorationBox = decorationBox,
            label = label,
            placeholder = placeholder,
            keyboardOptions = keyboardOptions,
            interactionSource = interactionSource,
            verticalAlignment = verticalAlignment,
            iconSpacing = iconSpacing,
            contentPadding = contentPadding,
            cursorColor = cursorColor,
            isMultiline = isMultiline
        )
    }
}
