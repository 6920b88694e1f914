/*
 * Draws an image whose color filter can change on click. The current filter is kept in remembered
 * state that starts from colorFilter. When nextColorFilter is given,
 * ComposeUtils.stateColorClickable receives both filters, that state and the onColorChanged
 * callback, and Image always draws with the filter the state currently holds.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.download.ComposeUtils

@Composable
fun TintedImage(painter: Painter, modifier: Modifier, alignment: Alignment, contentScale: ContentScale, alpha: Float, colorFilter: ColorFilter?, nextColorFilter: ColorFilter?, onColorChanged: () -> Unit) {
    // The state is set only once, because remember has no key, so a later change to the
    // colorFilter argument does not reset it.
    val colorState: MutableState<ColorFilter?> = remember { mutableStateOf(colorFilter) } // 当前颜色状态
    // 点击时切换颜色
    val imageModifier = if (nextColorFilter != null) {
        with(ComposeUtils) { Modifier.stateColorClickable(colorFilter, nextColorFilter, colorState, remember(onColorChanged) { { onColorChanged() } }) }.then(modifier)
    }
    else {
        // Without a second filter the caller's modifier is used alone and no click handling is
        // added.
        modifier
    }

    // 显示图片
    Image(painter = painter, modifier = imageModifier, alignment = alignment, contentScale = contentScale, alpha = alpha, colorFilter = colorState.value, contentDescription = null)
}
