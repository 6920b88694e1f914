/*
 * Draws a bitmap that can be pinch-zoomed, sized from the bitmap and enlarged by a fit scale.
 * Whenever the bitmap changes, FitScaleEffect recomputes the scale and size states from the box
 * constraints and resets the zoom. Recomposition then lays out the image with those states. A null
 * or recycled bitmap draws nothing.
 */
package app.ui.lanrotia

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.ui2.LanrotiaDataProvider
import app.download.ComposeUtils
import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable fun BoxWithConstraintsScope.ZoomableImageContent(
    zoomState: ZoomState,
    bitmapState: MutableState<Bitmap?>,
    scaleState: MutableFloatState,
    sizeState: MutableState<Size>, ) {
    // The padding is converted to pixels because FitScaleEffect compares it with the pixel
    // constraints.
    val padding = ComposeUtils.dpToPx(40.dp)
    val viewWidth = constraints.maxWidth
    val viewHeight = constraints.maxHeight
    // The effect is keyed on the bitmap object, so it reruns only when a different bitmap is set;
    // the view size is taken at launch, so a size change alone does not refit.
    val bitmap = bitmapState.value; LaunchedEffect(bitmap) {
        FitScaleEffect(bitmapState, zoomState, viewWidth, viewHeight, padding, scaleState, sizeState) }
    val result = bitmapState.value ?: return
    // Android cannot draw a recycled bitmap, so it is skipped.
    if (result.isRecycled) return
    val boxSize = ComposeUtils.sizeInDp(sizeState.value)
    // The box is the bitmap's pixel size converted by ComposeUtils.sizeInDp and then scaled, and
    // zooming needs two fingers because one-finger zoom is off.
    Image(bitmap = result.asImageBitmap(), contentDescription = null,
        modifier = ComposeUtils.clickable(Modifier
            .size(boxSize)
            .scale(scaleState.floatValue)
            .zoomable(zoomState, enableOneFingerZoom = false), LanrotiaDataProvider(0)), ) }
