/*
 * Renders every ImageEffect from the source bitmap, and on a new image every CharEffect too, in
 * the calling coroutine context. Each result is watermarked when its effect asks for it and stored
 * in one cache keyed by effect.
 */
package app.ui.lanrotia

import analyze.CharEffect
import analyze.ImageEffect
import android.graphics.Bitmap
import app.support.AppUtils
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun computeBitmaps(
    source: Bitmap,
    isNewImage: Boolean,
    viewModel: AnalyzeViewModel
) {
    val cache = HashMap<Any, Bitmap>()
    ImageEffect.entries.forEach { filter ->
        val result: Bitmap = filter.process(source, null)
        val isActive = filter.needsWatermark()
        val maybeWatermarked = if (isActive) AppUtils.addWatermark(result) else result
        cache[filter] = maybeWatermarked
    }
    if (isNewImage) {
        CharEffect.entries.forEach { s ->
            val unwatermarked = s.render(viewModel.currentName, source)
            val watermarked =
                if (s.needsWatermark()) AppUtils.addWatermark(unwatermarked) else unwatermarked
            cache.put(s, watermarked)
        }
    }
    // The results reach the view model only on the main thread, through applyAnalyzeState.
    withContext(Dispatchers.Main) {
        applyAnalyzeState(viewModel, source, isNewImage, cache)
    }
}
