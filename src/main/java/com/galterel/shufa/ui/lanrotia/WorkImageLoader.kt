/*
 * Decodes a work page image and, when the page belongs to the activity's current single, draws
 * that single's box on a copy with a faint yellow fill and a solid yellow outline. A decoded
 * bitmap marks the load state finished and goes to WorkImageFitter on the main thread. A file that
 * fails to decode is deleted, and FileErrorReporter then runs on the main thread with the same
 * load state.
 */
package com.galterel.shufa.ui.lanrotia

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.util.SingleBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.JsonCodec
import app.dialog.LanrotiaLoadState
import java.io.File

suspend fun WorkActivity.loadWorkImage(
    image: LanrotiaImage,
    imageFile: File,
    loadState: LanrotiaLoadState,
    holder: WorkActivity.ImageViewHolder
) {
    val bitmap =
        if (single?.imageId == image.id) {
            // Show single.
            val imageBitmap = BitmapFactory.decodeFile(imageFile.path)
            val imageBox = single!!.box
            if (imageBitmap != null && imageBox != null) {
                // The box is kept as a JSON string; a parse failure yields null and the plain
                // image is shown instead.
                val box: SingleBox? =
                    try {
                        JsonCodec.parseObject(SingleBox::class.java, imageBox)
                    } catch (ignore: java.lang.Exception) {
                        null
                    }
                if (box != null) {
                    // Highlight the single's box on a copy of the image.
                    val boxBitmap = Bitmap.createBitmap(imageBitmap.width, imageBitmap.height, imageBitmap.config!!)
                    val canvas = Canvas(boxBitmap)
                    canvas.drawBitmap(imageBitmap, 0.0f, 0.0f, null)
                    // Box coordinates are in a space box.w wide; scaling by image width maps them
                    // to pixels, so a 2000-pixel image with box.w 1000 gives scale 2 and l 100
                    // becomes left 200.
                    val scale = imageBitmap.width * 1.0f / box.w
                    val left = box.l * scale
                    val top = box.t * scale
                    val width = (box.r - box.l) * scale
                    // The same horizontal scale is applied to the vertical extent.
                    val height = scale * (box.b - box.t)
                    val rect = RectF(left, top, width + left, height + top)
                    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    fillPaint.strokeWidth = 3.0f
                    fillPaint.style = Paint.Style.FILL
                    fillPaint.color = Color.YELLOW
                    // Alpha 24 of 255 keeps the fill faint; the opaque stroke is drawn afterwards
                    // so the outline sits on top of it.
                    fillPaint.alpha = 24
                    canvas.drawRect(rect, fillPaint)
                    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    strokePaint.strokeWidth = 3.0f
                    strokePaint.style = Paint.Style.STROKE
                    strokePaint.color = Color.YELLOW
                    strokePaint.alpha = 255
                    canvas.drawRect(rect, strokePaint)
                    boxBitmap
                } else {
                    imageBitmap
                }
            } else {
                imageBitmap
            }
        } else {
            // Normal lanrotia.
            BitmapFactory.decodeFile(imageFile.path)
        }


    if (bitmap != null) {
        loadState.isLoading.value = false
        // Setting progress to total shows the load as complete.
        loadState.progress.value = loadState.total.value
        loadState.message.value = ""

        withContext(Dispatchers.Main) {
            val workImageFitter = WorkImageFitter(
                this@loadWorkImage,
                holder,
                bitmap, null
            )
            workImageFitter.invoke(this, null)
        }
    } else {
        // The delete result is ignored; the error is reported whether or not the file was removed.
        imageFile.delete().let {
            withContext(Dispatchers.Main) {
                val fileErrorReporter = FileErrorReporter(loadState, null)
                fileErrorReporter.invoke(this, null)
            }
        }
    }
}
