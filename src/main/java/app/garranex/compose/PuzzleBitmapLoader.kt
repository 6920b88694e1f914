/*
 * Fetches an image for each puzzle item with Coil, then stitches them into one bitmap in the
 * layout of the current edit mode. load suspends and fetches the items one at a time, in order.
 * The first image that fails ends the run. On both the failure path and the success path, load
 * sets doneState and hides the progress. The style states are untyped and are cast only at stitch
 * time, so they must hold a Boolean, an Int, an Int, a BackgroundColor and an Int.
 */
package app.garranex.compose

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.core.graphics.drawable.toBitmap
import app.garranex.layout.Bottom
import app.garranex.layout.Center
import app.garranex.stitch.BitmapStitch
import app.garranex.stitch.Flip
import app.garranex.stitch.Normal
import app.garranex.stitch.Stack
import app.download.dpToPx
import app.download.localizeText
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.galterel.shufa.ui.tool.PuzzleViewModel

class PuzzleBitmapLoader(
    private val viewModel: PuzzleViewModel,
    private val context: Context,
    private val invertFlag: MutableState<*>,
    private val sizeState: MutableState<*>,
    private val colorState: MutableState<*>,
    private val strengthState: MutableState<*>,
    private val perLineState: MutableState<*>,
    private val resultBitmapState: MutableState<Bitmap?>,
    private val doneState: MutableState<Boolean>
) {
    suspend fun load() {
        // A new ImageLoader is built on each call.
        val loader = ImageLoader.Builder(context).build()
        val items = viewModel.items
        val bitmaps = arrayOfNulls<Bitmap>(items.size)

        // More than 20 items uses the large-set message. With 21 items it shows
        // "loading_large_chars", and with exactly 20 it shows "loading_progress".
        viewModel.progressState.show(
            localizeText(if (items.size > 20) "loading_large_chars" else "loading_progress")
        )

        // With no items, the loop is skipped and the stitcher gets an empty array.
        for (i in items.indices) {
            val url = items[i].url
            // The one-slot array lets the listener pass its bitmap out of the anonymous object.
            val bitmaptmp = arrayOfNulls<Bitmap>(1)
            // allowHardware(false) asks for software bitmaps, whose pixels can be read while
            // stitching. size(300, 300) limits how large each image is decoded.
            val request = ImageRequest.Builder(context)
                .data(url)
                .allowHardware(false)
                .size(300, 300)
                .listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        super.onSuccess(request, result)
                        bitmaptmp[0] = result.drawable.toBitmap()
                    }
                }).build()
            // execute suspends until the request finishes, so the listener has run by the next
            // line and bitmaps stays index-aligned with items. If a request fails, the slot stays
            // null and load ends before stitching, leaving the result bitmap as it was.
            loader.execute(request)
            val bitmap = bitmaptmp[0]
            if (bitmap == null) {
                doneState.value = true
                viewModel.progressState.hide()
                return
            }
            bitmaps[i] = bitmap
        }

        // This when must cover every TabItem, so a new mode needs a stitcher here.
        val stitch: BitmapStitch = when (viewModel.editMode.value) {
            TabItem.Multi -> Normal()
            TabItem.SingleRow -> Flip()
            TabItem.Duilian -> Center()
            TabItem.Doufang -> Bottom()
            TabItem.SingleColumn -> Stack()
        }
        // Size and strength are dp values converted to pixels. Invert, per-line count and color
        // are passed as they are, with the bitmaps in item order.
        resultBitmapState.value = stitch.stitch(
            invertFlag.value as Boolean,
            perLineState.value as Int,
            dpToPx((sizeState.value as Int).toFloat()).toInt(),
            dpToPx((strengthState.value as Int).toFloat()).toInt(),
            (colorState.value as BackgroundColor).color,
            bitmaps
        )
        doneState.value = true
        viewModel.progressState.hide()
    }
}
