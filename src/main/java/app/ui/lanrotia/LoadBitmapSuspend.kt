/*
 * Starts analysis of a freshly loaded image; a null bitmap throws.
 */
package app.ui.lanrotia

import android.graphics.Bitmap
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity

suspend fun SingleAnalyzeActivity.loadBitmap(bitmap: Bitmap?) {
    viewModel.processImage(bitmap!!, true)
}
