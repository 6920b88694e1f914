/*
 * Adapts the slot types used from Java to SearchTextField. The caller's modifier gets
 * contentPadding, the callbacks are wrapped so that their results are dropped, and each
 * ComposableLambda is invoked with the current composer. The field is always borderless and keeps
 * its focus. focusState is passed to SearchTextField as focused and is also read by the
 * placeholder, so the placeholder follows the same flag.
 */
package app.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * A text field drawn inside the caller's own modifier (background, border, shadow): SearchTextField
 * without its pill. The slots are compiled composable lambdas: the placeholder takes the focus
 * flag, the icons take nothing.
 */
@Composable
fun InputField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Any?,
    onSearch: (String) -> Any? = {},
    contentPadding: Dp,
    focusState: MutableState<Boolean>,
    singleLine: Boolean,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardActions: KeyboardActions? = null,
    placeholder: ComposableLambda?,
    leadingIcon: ComposableLambda?,
    trailingIcon: ComposableLambda?,
    keyboardOptions: KeyboardOptions,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    iconPadding: Dp,
    enabled: Boolean,
) {
    // The placeholder receives focusState.value each time it is drawn. A null leading or trailing
    // icon is passed on as null rather than as an empty slot. iconPadding becomes
    // SearchTextField's spacing between the icons and the text.
    SearchTextField(
        modifier = modifier.padding(contentPadding),
        value = value,
        onValueChange = { onValueChange(it) },
        onSearch = { onSearch(it) },
        focused = focusState,
        borderless = true,
        enabled = enabled,
        readOnly = readOnly,
        singleLine = singleLine,
        textStyle = textStyle,
        keyboardActions = keyboardActions,
        placeholder = { placeholder?.invoke(focusState.value, currentComposer, 0) },
        leadingIcon = leadingIcon?.let { { it.invoke(currentComposer, 0) } },
        trailingIcon = trailingIcon?.let { { it.invoke(currentComposer, 0) } },
        keyboardOptions = keyboardOptions,
        verticalAlignment = verticalAlignment,
        spacing = iconPadding,
        keepFocus = true,
    )
}
