/*
 * Handles Coil load-state changes for a zoomable image. A successful load is turned into an
 * ARGB_8888 bitmap and stored in bitmapState, first run through analyzeMode.analyze when
 * single.isFree is true. Separately, the first time a painter is available while imageSizeState is
 * still empty, it derives the on-screen image size and computes default, minimum and medium zoom
 * scales on the shared PhotoViewConfig. It then publishes the default to scaleState and hands the
 * size to zoomState.
 */
package app.dialog

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.core.graphics.drawable.toBitmap
import com.galterel.shufa.data.LanrotiaSingle
import app.lanrotia.dao.AnalyzeMode
import app.lanrotia.dao.isFree
import coil.compose.AsyncImagePainter
import net.engawapg.lib.zoomable.ZoomState
import kotlin.math.min

class ImageScaleHandler(
    val single: LanrotiaSingle,
    val analyzeMode: AnalyzeMode,
    val bitmapState: MutableState<Bitmap?>,
    val viewportSize: Size,
    val scaleCalculator: PhotoViewConfig,
    val zoomState: ZoomState,
    val imageSizeState: MutableState<Size>,
    val scaleState: MutableFloatState
) : (AsyncImagePainter.State) -> Unit {

    override fun invoke(loadState: AsyncImagePainter.State) {
        when (loadState) {
            is AsyncImagePainter.State.Success -> {
                val drawable = loadState.result.drawable
                val bitmap = drawable.toBitmap(config = Bitmap.Config.ARGB_8888)
                if (!single.isFree) {
                    bitmapState.value = bitmap
                } else {
                    // The analyzed result is stored as an immutable ARGB_8888 copy.
                    bitmapState.value = analyzeMode.analyze(original = bitmap, lanrotia = single)
                        .copy(Bitmap.Config.ARGB_8888, false)
                }
            }

            else -> {}
        }

        val painter = loadState.painter
        // Sizing runs once: after a non-empty size is stored, later state changes skip this block.
        if (painter != null && imageSizeState.value.isEmpty()) {
            val originalSize = painter.intrinsicSize.copy()

            val isFree = single.isFree

            val maxWidth = if (isFree) originalSize.width else {
                // Example: a 1000x800 intrinsic size in a 1080-wide viewport gives width min(1000,
                // 702) = 702, scale 0.702, height 561.6.
                originalSize.width.coerceAtMost(0.65f * viewportSize.width)
            }

            val scale = maxWidth / originalSize.width
            val maxHeight = originalSize.height * scale

            val dpSize = maxWidth to maxHeight
            imageSizeState.value = Size(dpSize.first, dpSize.second)

            val imageSize = imageSizeState.value
            val builder = scaleCalculator
            builder.apply {
                val minDimension =
                    (defaultPadding * 2) * Resources.getSystem().displayMetrics.density
                val screenWidth = viewportSize.width - minDimension
                val screenHeight = viewportSize.height - minDimension
                val widthScale = screenWidth / imageSize.width
                val heightScale = screenHeight / imageSize.height

                // Continuing with a 1080x1920 viewport and 96 px of padding, widthScale 984/702 ≈
                // 1.40 and heightScale 1824/561.6 ≈ 3.25, so the fit is 1.40 unless maxScale is
                // lower.
                var scale = min(min(heightScale, widthScale), maxScale)
                if (imageSize.width >= viewportSize.width ||
                    imageSize.height >= viewportSize.height
                ) {
                    scale = 1.0f
                }

                defaultScale = scale
                // minScale can only move down here, so the default always stays inside the zoom
                // range.
                minScale = min(defaultScale, minScale)
                mediumScale = (minScale + maxScale) / 2

                scaleState.floatValue = defaultScale
            }

            // Setting the content size refits the zoom to it.
            zoomState.setContentSize(imageSizeState.value)
        }
    }
}
