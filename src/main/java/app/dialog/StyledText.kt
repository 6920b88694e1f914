/*
 * Wraps Material3 Text for AnnotatedString and plain String input, with an optional clickable
 * colour change. Both functions keep the drawn colour in remembered state seeded from colorValue.
 * When color is non-null, ComposeUtils.stateColorClickable receives both colours, that state and
 * the click handler, and its modifier is placed ahead of the caller's modifier. Text always draws
 * state.value, so any colour written into that state appears on the next recomposition.
 */
package app.dialog

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.download.ComposeUtils

@Composable
fun StyledText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    colorValue: Color,
    color: Color? = null,
    onTextClick: () -> Unit = {},
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Seeded only once: remember has no key, so a later colorValue passed by the caller does not
    // reset the shown colour.
    val state: MutableState<Color> = remember { mutableStateOf(colorValue) }
    // When color is null, the caller's modifier is used unchanged and no click handling is added
    // here.
    val finalModifier = if (color != null)
        // remember(onTextClick) keeps one wrapper lambda until the caller passes a different
        // handler instance; then(modifier) places the clickable modifier before the caller's
        // modifier.
        with(ComposeUtils) { Modifier.stateColorClickable(colorValue, color, state, remember(onTextClick) { { onTextClick() } }) }.then(modifier)
    else modifier
    // Arguments up to maxLines are positional and must stay in Text's parameter order; swapping
    // two TextUnit or two nullable arguments would still compile but style the text wrongly.
    Text(
        text,
        finalModifier,
        state.value,
        fontSize,
        fontStyle,
        fontWeight,
        fontFamily,
        letterSpacing,
        textDecoration,
        textAlign,
        lineHeight,
        overflow,
        softWrap,
        maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = textStyle
    )
}

@Composable
fun StyledTextString(
    text: String,
    modifier: Modifier = Modifier,
    colorValue: Color,
    color: Color? = null,
    onTextClick: () -> Unit = {},
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Same unkeyed colour state as StyledText; this String variant mirrors it except that it takes
    // no inlineContent.
    val state: MutableState<Color> = remember { mutableStateOf(colorValue) }
    val finalModifier = if (color != null)
        with(ComposeUtils) { Modifier.stateColorClickable(colorValue, color, state, remember(onTextClick) { { onTextClick() } }) }.then(modifier)
    else modifier
    Text(
        text,
        finalModifier,
        state.value,
        fontSize,
        fontStyle,
        fontWeight,
        fontFamily,
        letterSpacing,
        textDecoration,
        textAlign,
        lineHeight,
        overflow,
        softWrap,
        maxLines,
        onTextLayout = onTextLayout,
        style = textStyle
    )
}
