/*
 * Provides Compose text fields that wrap BasicTextField and lay their icons out in a row around
 * the inner text. SearchTextField draws a pill-shaped bordered container with a shadow while
 * focused, and by default a search icon and a clear button. PlainTextField draws no container, and
 * BorderedTextField draws a Material indicator line under the text. SearchTextField shares focus
 * with its caller through a MutableState<Boolean>: focus changes are written into it, and a caller
 * that sets it to false makes the field give up focus on the next recomposition. ClearIconButton
 * is SearchTextField's default trailing icon and empties the text through onValueChange.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.download.ComposeUtils.clickable as tappable

/**
 * Default edge length of the ClearIconButton icon.
 */
val DefaultIconSize = 16.dp
/**
 * Built on first use and then shared by the shadow, background and border so all three outline the
 * same shape. A 50 percent corner turns each short side into a half circle, so a 40dp tall row
 * gets 20dp corners.
 */
val roundedShape by lazy { RoundedCornerShape(percent = 50) }

@Composable
fun SearchIcon() {
    Icon(imageVector = Icons.Rounded.Search, null, modifier = Modifier
        .size(20.dp))
}

/**
 * The width parameter sets the shadow elevation while focused, not the field's width. The focused
 * state is required and is both read and written here, so the caller and the field each see the
 * other's changes.
 */
@Composable
fun SearchTextField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit = {},
    width: Dp = 3.dp,
    focused: MutableState<Boolean>,
    trailingContent: (@Composable () -> Unit)? = null,
    borderless: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardActions: KeyboardActions? = null,
    placeholder: @Composable BoxScope.() -> Unit,
    leadingIcon: (@Composable () -> Unit)? = { SearchIcon() },
    trailingIcon: (@Composable () -> Unit)? = { ClearIconButton { onValueChange("") } },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        autoCorrectEnabled = false, keyboardType = KeyboardType.Text, imeAction = ImeAction.Search
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    spacing: Dp = 5.dp,
    contentPadding: PaddingValues = PaddingValues(start = 10.dp, top = 5.dp, end = 5.dp, bottom = 5.dp),
    borderColor: Color = Color.LightGray,
    keepFocus: Boolean = false,
) {
    val focusManager = LocalFocusManager.current
    // Stays at 0dp while unfocused, so no shadow modifier is added; onFocusChanged sets it to
    // width or back to 0dp.
    var focusedWidth by remember { mutableStateOf(0.dp) }
    // Tracks real focus apart from focused.value, which the caller may overwrite. This lets the
    // check below tell a caller's false apart from a field that is already unfocused.
    var fieldHasFocus by remember { mutableStateOf(false) }
    // The shadow is not clipped to the shape, so it shows outside the rounded outline.
    val focusShadow = if (focusedWidth > 0.dp) Modifier
        .shadow(focusedWidth, roundedShape, false) else Modifier
    // When borderless, contentPadding is also dropped, because the padding only exists inside this
    // container modifier.
    val containerModifier = if (!borderless) {
        Modifier
            .background(MaterialTheme.colorScheme.surface, roundedShape)
            .border(1.dp, borderColor, roundedShape)
            .padding(contentPadding)
    } else Modifier
    // Runs on every recomposition, not once, so a caller can drop focus by setting focused.value
    // to false. The force flag clears focus even if the focused node would refuse. It only acts
    // while this field holds focus, and keepFocus skips this.
    if (!keepFocus && !focused.value && fieldHasFocus) {
        focusManager.clearFocus(true)
    }
    // Order matters: the shadow wraps everything, then the caller's size modifiers apply, and the
    // padding comes after the border so it sits inside the outline.
    Row(
        modifier = focusShadow.then(modifier).then(containerModifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment,
    ) {
        leadingIcon?.invoke()
        // The gap is added even when leadingIcon is null.
        Spacer(Modifier.width(spacing))
        // The decoration box shows a placeholder while the field is empty. The field takes the
        // height of the row and the width the icons leave free.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxHeight()
                .onFocusChanged {
                    // Writing here feeds the caller's state, and it also drives the placeholder
                    // and trailing-icon checks in this function.
                    focused.value = it.isFocused
                    fieldHasFocus = it.isFocused
                    focusedWidth = if (it.isFocused) width else 0.dp
                }
                .weight(1f),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions ?: KeyboardActions(onSearch = {
                onSearch(value)
                focusManager.clearFocus()
            }),
            singleLine = singleLine,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(LocalContentColor.current),
            decorationBox = { innerTextField ->
                Row(verticalAlignment = verticalAlignment) {
                    // The placeholder and the inner text field are stacked in one Box, so the
                    // placeholder appears in the same place as the text.
                    Box {
                        // The placeholder hides as soon as the field gains focus, even while it is
                        // still empty.
                        if (value.isEmpty() && !focused.value) {
                            placeholder()
                        }
                        innerTextField()
                    }
                }
            },
        )
        // The clear button only shows while the field is focused and has text
        if (trailingIcon != null && value.isNotEmpty() && focused.value) {
            trailingIcon()
        }
        // The 5dp gap is added only when there is trailing content to separate.
        if (trailingContent != null) {
            Spacer(Modifier.width(5.dp))
            trailingContent()
        }
    }
}

/**
 * Calls onClearContent when tapped. The host passes a callback that actually changes the text.
 */
@Composable
fun ClearIconButton(
    size: Dp = DefaultIconSize,
    onClearContent: () -> Unit
) {
    // The Box fills the row's height, so the small icon stays vertically centred in the row.
    Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
        // The light-gray tint is fixed and does not follow the theme.
        Icon(
            imageVector = Icons.Rounded.Cancel,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .tappable { onClearContent() },
            tint = Color.LightGray,
        )
    }
}

/**
 * Tracks its own focus locally, so no focus state needs to be passed in. The leading icon is
 * required here, while the trailing icon is optional.
 */
@Composable
fun PlainTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = TextFieldDefaults.colors()
) {
    var focused by remember { mutableStateOf(false) }
    // The focus listener is added after the caller's modifiers, so it sees focus on the whole
    // field.
    val container = modifier.onFocusChanged { focused = it.isFocused }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textStyle.color))
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = container,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                leadingIcon()
                // The weight pushes the trailing icon to the end of the row.
                Box(Modifier.weight(1f)) {
                    innerTextField()
                }
                // Shown only while the field has text and is focused; with either condition false,
                // the row holds just the icon and the text.
                if (trailingIcon != null && value.isNotEmpty() && focused) {
                    trailingIcon()
                }
            }
        },
    )
}

/**
 * The default shape is the theme's small shape with square bottom corners, so the top is rounded
 * and the bottom meets the indicator line flat.
 */
@Composable
fun BorderedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize),
    colors: TextFieldColors = TextFieldDefaults.colors(),
) {
    val mergedTextStyle = textStyle.merge(TextStyle(color = textStyle.color))
    val container1 = modifier.background(color = Color.Transparent, shape = shape)
    // The indicator line reads focus from the same interactionSource that is passed to
    // BasicTextField below. Passing a different source would stop the line from reacting to focus.
    // Its colour also depends on enabled and isError.
    val container = with(TextFieldDefaults) { container1.indicatorLine(
        enabled = enabled,
        isError = isError,
        interactionSource = interactionSource,
        colors = colors,
    ) }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = container,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The leading icon is optional here, unlike in PlainTextField.
                leadingIcon?.invoke()
                Box(Modifier.weight(1f)) {
                    innerTextField()
                }
                // Unlike the other two fields, the trailing icon shows whenever there is text,
                // whether or not the field is focused.
                if (trailingIcon != null && value.isNotEmpty()) {
                    trailingIcon()
                }
            }
        },
    )
}
