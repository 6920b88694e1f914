/*
 * Crops a loaded cover bitmap to the target aspect ratio, writes it as a PNG file for the work,
 * then points the card's image state at that file. launchCropSave runs CropSaveEffect on the IO
 * dispatcher. CropSaveEffect computes the crop box, picks its horizontal position from the work's
 * folder position, saves the file, and calls CropResultEffect on the main thread only after the
 * write succeeds. CropResultEffect stores the File in the state passed down from the caller.
 */
package app.ui.lanrotia

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.core.graphics.drawable.toBitmap
import app.files.FileUtils
import coil.request.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.galterel.shufa.data.LanrotiaWork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

suspend fun CropSaveEffect(
    drawableHolder: SuccessResult,
    work: LanrotiaWork,
    width: Int,
    height: Int,
    resultState: MutableState<*>,
) {
    val sourceDrawable = drawableHolder.drawable
    val sourceBitmap = sourceDrawable.toBitmap()
    // crop area keeps the target aspect ratio and is at most 5 times the target size
    val heightRatio = sourceBitmap.height * 1.0f / sourceBitmap.width
    val cropWidth: Int
    val cropHeight: Int
    // The crop is bound by width when the source is taller than the target shape, otherwise by
    // height; the bound side is the source's size over the target's, clamped to 1..5, times the
    // target, and never wider or taller than the source. Example: source 1000x3000, target
    // 100x200: 3 > 2, 1000/100 = 10 clamps to 5, so cropWidth = min(500, 1000) = 500 and
    // cropHeight = 200*500/100 = 1000.
    if (heightRatio > height * 1.0f / width) {
        val targetWidth = width.toDouble()
        cropWidth = min((min(max(sourceBitmap.width * 1.0 / targetWidth, 1.0), 5.0) * targetWidth).toInt(), sourceBitmap.width)
        cropHeight = (height * cropWidth * 1.0f / width).toInt()
    } else {
        val targetHeight = height.toDouble()
        cropHeight = min((min(max(sourceBitmap.height * 1.0 / targetHeight, 1.0), 5.0) * targetHeight).toInt(), sourceBitmap.height)
        cropWidth = (width * cropHeight * 1.0f / height).toInt()
    }
    // Ordinal 0 keeps the whole bitmap; 1 takes the crop centred horizontally, 2 from the left
    // edge, 3 from the right edge, and every crop starts at the top row.
    val outputBitmap = when (work.folderPosition.ordinal) {
        0 -> sourceBitmap
        1 -> Bitmap.createBitmap(sourceBitmap, (sourceBitmap.width - cropWidth) / 2, 0, cropWidth, cropHeight)
        2 -> Bitmap.createBitmap(sourceBitmap, 0, 0, cropWidth, cropHeight)
        3 -> Bitmap.createBitmap(sourceBitmap, sourceBitmap.width - cropWidth, 0, cropWidth, cropHeight)
        else -> throw NoWhenBranchMatchedException()
    }
    // The file path depends on the work, its folder position and the target size, so each size and
    // position gets its own thumbnail.
    val saveFile = FileUtils.croppedImageFile(work, work.folderPosition, width, height)
    if (saveFile.exists()) saveFile.delete()
    // A failed write removes the partial file, and CropResultEffect is not run.
    try {
        val stream = FileOutputStream(saveFile)
        // PNG is lossless, so the quality value of 100 has no effect.
        val written = outputBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
        stream.close()
        if (!written) throw IOException("PNG encoding failed")
    } catch (e: Exception) {
        saveFile.delete()
        return
    }
    // Switches to the main dispatcher so the Compose state write does not happen on the IO thread.
    withContext(Dispatchers.Main) {
        CropResultEffect(work, width, height, resultState) } }

/** Puts the saved thumbnail into the card's image state, so the card draws the local file. */
fun CropResultEffect(work: LanrotiaWork, width: Int, height: Int, resultState: MutableState<*>) {
    // The state is typed with a wildcard, so it is cast to take a File; the caller's state must
    // accept a File value.
    @Suppress("UNCHECKED_CAST")
    (resultState as MutableState<Any?>).value = FileUtils.croppedImageFile(work, work.folderPosition, width, height)
}

/** Crops and saves the loaded cover in the background (WorkFileLoader's job). */
fun launchCropSave(scope: CoroutineScope, result: SuccessResult, work: LanrotiaWork, width: Int, height: Int, state: MutableState<*>) {
    scope.launch(Dispatchers.IO) { CropSaveEffect(result, work, width, height, state) }
}
