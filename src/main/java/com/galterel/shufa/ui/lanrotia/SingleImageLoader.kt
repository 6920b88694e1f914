package com.galterel.shufa.ui.lanrotia

import android.graphics.BitmapFactory
import com.galterel.shufa.data.LanrotiaSingle
import dao.AlignmentHelper
import dao.isLocked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Decodes, aligns unless locked, and fits the image on the main thread; any failure, such as an
 * undecodable file, falls back to LanrotiaFileLoader.
 */
suspend fun SingleActivity.loadImage(imageFile: File, single: LanrotiaSingle, holder: SingleActivity.SingleViewHolder) {
    try {
        var bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath())
        // Size and ratio come from the decoded file before alignment; 1.0f keeps the division in
        // floats, e.g. 600x800 gives 0.75, not 0.
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height
        val imageRatio = 1.0f * bitmap.getWidth() / bitmap.getHeight()
        if (!isLocked(single)) {
            val alignmentHelper = analyzeKeyState.value as AlignmentHelper
            bitmap = alignmentHelper.alignment(bitmap, single)
        }
        val lanrotiaBitmap = bitmap
        withContext(Dispatchers.Main) {
            val singleFitter = LanrotiaSingleFitter(
                activity = this@loadImage,
                holder = holder,
                lanrotiaBitmap = lanrotiaBitmap,
                imageRatio = imageRatio,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
            )
            singleFitter.fitLanrotiaBitmap()
        }
    } catch (ex: Exception) {
        withContext(Dispatchers.Main) {
            val fileLoader = LanrotiaFileLoader(holder = holder, imageFile = imageFile)
            fileLoader.loadImageFile()// Load image file
        }
    }
}
