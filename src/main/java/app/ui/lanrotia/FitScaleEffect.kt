/*
 * Computes a fit scale for a bitmap inside the view, stores the bitmap's pixel size, then resets
 * the zoom state through ZoomReset.
 */
package app.ui.lanrotia

import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import net.engawapg.lib.zoomable.ZoomState
import app.zoom.ZoomReset
import kotlinx.coroutines.coroutineScope
import kotlin.math.min

suspend fun FitScaleEffect(
    bitmapState: MutableState<Bitmap?>,
    zoomState: ZoomState,
    viewWidth: Int,
    viewHeight: Int,
    padding: Float,
    scaleState: MutableFloatState,
    sizeState: MutableState<Size>,
) {
    // With no bitmap, the scale, size and zoom states are left as they are.
    val value = bitmapState.value ?: return
    val faceRatio = (value.width * 1.0f) / value.height
    val screenRatio = viewWidth.toFloat() / viewHeight
    // The side that is relatively longer than the view fits the view minus padding, but the scale
    // never exceeds 5. Example: bitmap 200x100, view 1000x1000, padding 100: ratio 2 > 1, so scale
    // = min(900, 1000)/200 = 4.5.
    if (faceRatio > screenRatio) {
        scaleState.floatValue = min(viewWidth - padding, value.width * 5.0f) / value.width
    } else {
        scaleState.floatValue = min(viewHeight - padding, value.height * 5.0f) / value.height
    }
    sizeState.value = Size(value.width.toFloat(), value.height.toFloat())
    coroutineScope(ZoomReset(zoomState))
}
