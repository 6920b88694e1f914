/*
 * Loads a single's image with Coil and shows it as a bitmap in a full-screen box, where a tap on
 * the box calls onDismiss. imagePath picks the source and requestForSource turns it into a
 * request. ImageScaleHandler receives Coil's load states, together with previewFile, initSize,
 * scalePercent and the zoom state. The visible Image is drawn only once previewFile holds a bitmap
 * that has not been recycled. It is sized by initSize, scaled by scalePercent, zoomable, and
 * rotated by mode degrees.
 */
package app.dialog

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import app.lanrotia.dao.AnalyzeMode
import app.lanrotia.dao.isFree
import app.download.ComposeUtils.clickable
import app.download.ComposeUtils.sizeInDp
import app.util3.AppUtils
import app.util3.AppUtils2
import com.galterel.shufa.data.LanrotiaSingle
import net.engawapg.lib.zoomable.zoomable
import net.engawapg.lib.zoomable.rememberZoomState
import com.galterel.shufa.R
import java.io.File

@Composable
fun SingleImage(
    single: LanrotiaSingle, onClick: () -> Unit, onDismiss: () -> Unit,
    modifier: Size,
    mode: Int, analyzeMode: AnalyzeMode, layoutModifier: PhotoViewConfig?
) {
    val imageLoadState = PhotoViewConfig()
    val filePath: String = imagePath(single)
    // Keyed on filePath, so the size and scale reset whenever a different image is shown.
    val initSize = remember(filePath) { mutableStateOf(Size.Zero) }
    val scalePercent = remember(filePath) { mutableFloatStateOf(1f) }
    // The same zoom state is handed to ImageScaleHandler and to the Image's zoomable modifier, so
    // both act on one zoom.
    val scope = rememberZoomState(2f)
    // Not keyed on filePath, so a bitmap stays across a path change until it is replaced.
    val previewFile = remember { mutableStateOf<Bitmap?>(null) }
    Box(
        modifier = Modifier.fillMaxSize()
            .clickable(onDismiss), contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = requestForSource(filePath).apply {
                // Asks for a software ARGB_8888 bitmap, because Coil's hardware bitmaps cannot
                // have their pixels read.
                allowConversionToBitmap(true)
                bitmapConfig(Bitmap.Config.ARGB_8888)
                allowHardware(false)
            }.build(),
            contentDescription = null,
            onState = ImageScaleHandler(
                single, analyzeMode, previewFile, modifier, imageLoadState, scope,
                initSize, scalePercent
            ),
            contentScale = ContentScale.Inside
        )
        (previewFile.value)?.let { bitmap ->
            if (!bitmap.isRecycled) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(initSize.value.sizeInDp())
                        .scale(scalePercent.floatValue)
                        .zoomable(scope, single.isFree)
                        .clickable(onClick)
                        .layoutId(analyzeMode)
                        .rotate(mode.toFloat())
                )
            }
        }
    }
}

/**
 * A File goes into a plain builder, with no cache keys and no placeholder. Any other source is
 * turned into a string and built by buildImageRequest. A builder is returned so the caller can add
 * options before build().
 */
@Composable
fun requestForSource(
    source: Any,
    context: Context = LocalContext.current
) = if (source is File) ImageRequest.Builder(context).data(source)
else buildImageRequest(context, source.toString())

fun imagePath(single: LanrotiaSingle): String {
    return if (single.isFree) {
        // Free singles use a cached chart file for special works, built from the first char (this
        // throws if chars is empty), and a URL otherwise. Other singles use a thumbnail path.
        if (AppUtils2.isSpecialWork(single)) AppUtils2.chartCacheFile(single.chars.first()).absolutePath
        else AppUtils.singleUrl(single)
    } else AppUtils.singleThumbnailPath(single)
}

fun buildImageRequest(context: Context, source: String): ImageRequest.Builder {
    return ImageRequest.Builder(context).data(source).apply {
        // The same source string is used as both the memory key and the disk key, so equal strings
        // share cache entries.
        memoryCacheKey(MemoryCache.Key(source))
        diskCacheKey(source)
        memoryCachePolicy(CachePolicy.ENABLED)
        diskCachePolicy(CachePolicy.ENABLED)
        placeholder(ImageDefaults.placeholder)
    }
}

/** What a single's image shows while it loads. */
object ImageDefaults {
    val placeholder = R.drawable.ic_image
}
