/*
 * Decodes a single's image file off the main thread, runs it through the current analyzer unless
 * the single is locked, and hands the result with the file's original size and ratio to
 * LanrotiaSingleFitter on the main dispatcher.
 */
package com.galterel.shufa.ui.lanrotia

import android.graphics.BitmapFactory
import com.galterel.shufa.data.LanrotiaSingle
import analyze.AnalyzeState
import app.lanrotia.dao.isLocked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Decodes, aligns unless locked, and fits the image on the main thread; any failure, such as an
 * undecodable file, falls back to LanrotiaFileLoader.
 */
suspend fun SingleActivity.loadImage(imageFile: File, single: LanrotiaSingle, holder: SingleActivity.SingleViewHolder) {
    try {
        // decodeFile returns null for an unreadable file, so the width read below throws and
        // control goes to the catch fallback.
        var bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath())
        // Size and ratio are taken before analysis, so the fitter gets the file's dimensions;
        // 1200x800 gives ratio 1.5.
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height
        val imageRatio = 1.0f * bitmap.getWidth() / bitmap.getHeight()
        if (!single.isLocked) {
            bitmap = AnalyzeState.analyzeKeyState.value.analyze(bitmap)
        }
        val lanrotiaBitmap = bitmap
        withContext(
            Dispatchers.Main,
            LanrotiaSingleFitter(this@loadImage, holder, lanrotiaBitmap, imageRatio, imageWidth, imageHeight, null)
                as suspend CoroutineScope.() -> Any?
        )
    } catch (ex: Exception) {
        withContext(Dispatchers.Main, LanrotiaFileLoader(holder, imageFile, null) as suspend CoroutineScope.() -> Any?)
    }
}
