@file:JvmName("JavaComposables")

package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

// The Java screens of this package cannot reach Compose members whose JVM names carry '-' (Color,
// Dp and TextUnit in or out): they go through these, with colours and sizes as packed longs.

fun surfaceOf(scheme: ColorScheme): Long = scheme.surface.value.toLong()
fun surfaceVariantOf(scheme: ColorScheme): Long = scheme.surfaceVariant.value.toLong()
fun surfaceContainerOf(scheme: ColorScheme): Long = scheme.surfaceContainer.value.toLong()
fun errorOf(scheme: ColorScheme): Long = scheme.error.value.toLong()

@Composable
fun highlightColorOf(scheme: ColorScheme): Long = AppTheme.getHighlightColor(scheme).value.toLong()

/** Material3 Text of [text] (a String or AnnotatedString); a 0 [color] or [fontSizeSp] keeps the default. */
@Composable
fun text(text: CharSequence, modifier: Modifier?, color: Long, fontSizeSp: Float, style: TextStyle?) {
    val c = if (color == 0L) Color.Unspecified else Color(color.toULong())
    val size = if (fontSizeSp == 0f) TextUnit.Unspecified else fontSizeSp.sp
    if (text is AnnotatedString) Text(text, modifier ?: Modifier, c, size, style = style ?: LocalTextStyle.current)
    else Text(text.toString(), modifier ?: Modifier, c, size, style = style ?: LocalTextStyle.current)
}

/** Material3 Surface of [shape] with [shadowElevationDp] of shadow around [content]. */
@Composable
fun surface(shape: Shape, shadowElevationDp: Float, content: @Composable () -> Unit) =
    Surface(shape = shape, shadowElevation = shadowElevationDp.dp, content = content)

/** [modifier] with [dp] of padding on every side. */
fun padding(modifier: Modifier, dp: Float): Modifier = modifier.padding(dp.dp)

/** [modifier] at least [width] by [height] dp. */
fun defaultMinSize(modifier: Modifier, width: Float, height: Float): Modifier = modifier.defaultMinSize(width.dp, height.dp)

/** [horizontal] and [vertical] dp of padding as PaddingValues. */
fun paddingValues(horizontal: Float, vertical: Float): PaddingValues = PaddingValues(horizontal.dp, vertical.dp)

/** Material3 button colours of packed [container] and [content] colours. */
@Composable
fun buttonColors(container: Long, content: Long): ButtonColors =
    ButtonDefaults.buttonColors(Color(container.toULong()), Color(content.toULong()))

/** Material3 Scaffold with only its top bar and content. */
@Composable
fun scaffold(topBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) =
    Scaffold(topBar = topBar, content = content)
