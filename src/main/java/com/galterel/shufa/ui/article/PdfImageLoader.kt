/*
 * Decodes an image file into a bitmap, then switches to the main dispatcher: on success it resets
 * the load state's callback and content fields and hands an untiled ImageSource to
 * ArticleImageFitter, otherwise it passes the state to ArticleErrorReporter.
 */
package com.galterel.shufa.ui.article

import android.graphics.BitmapFactory
import com.davemorrissey.labs.subscaleview.ImageSource
import app.dialog.LanrotiaLoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun CoroutineScope.loadImage(
    imageFile: File,
    state: LanrotiaLoadState,
    activity: PdfActivity,
    holder: PdfActivity.ImageViewHolder
) {
    // Runs on the caller's dispatcher; decodeFile yields null for a missing or undecodable file.
    val bitmap = BitmapFactory.decodeFile(imageFile.path)
    if (bitmap != null) {
        state.onLoadComplete = LanrotiaLoadState.emptyWork
        state.contentOne = LanrotiaLoadState.ContentOne
        state.contentTwo = LanrotiaLoadState.ContentTwo

        val imgSource = ImageSource.bitmap(bitmap).tilingDisabled()

        withContext(Dispatchers.Main, ArticleImageFitter(activity, holder, bitmap, imgSource, null) as suspend CoroutineScope.() -> Unit)
    } else {
        withContext(Dispatchers.Main, ArticleErrorReporter(state, null) as suspend CoroutineScope.() -> Unit)
    }
}
