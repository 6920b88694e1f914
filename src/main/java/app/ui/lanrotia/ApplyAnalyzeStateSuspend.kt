/*
 * Writes precomputed bitmaps into the view model. It sets the source, and on a new image also
 * resets the result and clears the undo stack. It then pushes the bitmap onto the undo stack and
 * fills each effect's state from the cache.
 */
package app.ui.lanrotia

import analyze.CharEffect
import analyze.ImageEffect
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel

suspend fun applyAnalyzeState(
    viewModel: AnalyzeViewModel,
    bitmap: Bitmap,
    isNewImage: Boolean,
    cache: HashMap<Any, Bitmap>
) {
    viewModel.sourceBitmap.value = bitmap
    val states = viewModel.filterStates
    val stack = viewModel.undoStack
    if (isNewImage) {
        viewModel.resultBitmap.value = bitmap
        stack.clear()
        CharEffect.entries.forEach {
            // Every effect needs an entry in both maps, or !! throws.
            val state = states[it]!! as MutableState<Bitmap>
            state.value = cache[it]!!
        }
    }
    stack.add(bitmap)
    viewModel.updateHistoryState()
    ImageEffect.entries.forEach { filter ->
        val state: MutableState<Bitmap>
        state = states[filter]!! as MutableState<Bitmap>
        state.value = cache[filter]!!
    }
}
