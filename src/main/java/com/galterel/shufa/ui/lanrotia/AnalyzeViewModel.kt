/*
 * Holds the state of an image analysis screen: the current source and result bitmaps, per-filter
 * preview bitmaps, and undo and redo stacks. applyFilter filters the top of undoStack into
 * sourceBitmap while checking and counting the daily centroid-analysis limit, and it can hand the
 * result to computeBitmaps on an IO coroutine. updateHistoryState must run after any stack change
 * to refresh canUndo and canRedo.
 */
package com.galterel.shufa.ui.lanrotia

import app.actions.ConfirmDialogState
import analyze.CharEffect
import analyze.ColorRange
import analyze.ImageEffect
import analyze.SearchState
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.ui.lanrotia.computeBitmaps
import app.ui.lanrotia.isCentroidAnalyzeLimited
import com.galterel.shufa.model.AppViewModel
import app.ui2.LanrotiaDataProvider
import app.lanrotia.dao.DailyLimit
import app.lanrotia.dao.FilterCountKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.support.AppUtils
import java.util.Stack

class AnalyzeViewModel : AppViewModel() {
    val dialogState = ConfirmDialogState()

    var currentName = ""

    val sourceBitmap = mutableStateOf<Bitmap?>(null)
    val resultBitmap = mutableStateOf<Bitmap?>(null)
    val selectedIndex = mutableIntStateOf(0)
    var primaryPoints: () -> Any? = LanrotiaDataProvider(0)
    var secondaryPoints: () -> Any? = LanrotiaDataProvider(0)
    val filterMode = mutableStateOf<SearchState>(CharEffect.OriginalPlus)
    val filterIndex = mutableIntStateOf(0)
    val previewBitmap = mutableStateOf<ColorRange?>(null)
    val cache = hashMapOf<Any, Int>()
    val tabIndex = mutableIntStateOf(0)

    /**
     * sourceBitmap is still null when this runs, so both stacks start empty and applyFilter
     * returns false until a bitmap is pushed.
     */
    val undoStack = Stack<Bitmap>().apply { sourceBitmap.value?.let { add(it) } }
    val redoStack = Stack<Bitmap>()

    val canRedo = mutableStateOf(false)
    val canUndo = mutableStateOf(false)

    /**
     * Holds one preview state per CharEffect and ImageEffect constant, each starting null for the
     * same reason.
     */
    val filterStates = hashMapOf<Any, MutableState<Bitmap?>>().apply {
        CharEffect.entries.forEach { put(it, mutableStateOf(sourceBitmap.value)) }
        ImageEffect.entries.forEach { put(it, mutableStateOf(sourceBitmap.value)) }
    }

    fun applyFilter(
        filter: SearchState,
        context: Context,
        saveHistory: Boolean,
        degree: Int?
    ): Boolean {
        val bitmap = undoStack.takeIf { it.isNotEmpty() }?.peek() ?: return false

        // A filter already at its limit shows the VIP dialog and is neither counted nor applied.
        if (filter.isCentroidAnalyzeLimited()) {
            dialogState.showVipRequired(
                context, FilterCountKey.CentroidAnalyze.limitMessage
            )
            return false
        }

        if (filter.isEnabled()) {
            DailyLimit.increaseSearchFilterCount("CentroidAnalyze")
            // When this use reaches the limit, every enabled preview is re-rendered from
            // resultBitmap with a watermark; a null result leaves the previews as they are.
            if (filter.isCentroidAnalyzeLimited()) {
                // refresh the previews of every enabled filter from the current result
                val enabledFilters = CharEffect.entries.filter { it.isEnabled() }
                enabledFilters.forEach { filter ->
                    resultBitmap.value?.let { result ->
                        filterStates[filter]?.value = AppUtils.addWatermark(
                            filter.render(currentName, result)
                        )
                    }
                }
                val enabledEffects = ImageEffect.entries.filter { it.isEnabled() }
                enabledEffects.forEach { filter1 ->
                    resultBitmap.value?.let { result ->
                        filterStates[filter1]?.value = AppUtils.addWatermark(
                            filter1.process(result, null)
                        )
                    }
                }
            }
        }

        when (filter) {
            is CharEffect -> {
                // A CharEffect reuses its cached preview when one exists; a SearchState of neither
                // type leaves sourceBitmap unchanged yet still returns true.
                sourceBitmap.value = filterStates[filter]?.value
                    ?: filter.render(currentName, bitmap)
            }

            is ImageEffect -> {
                sourceBitmap.value = filter.process(bitmap, degree)
            }
        }

        // Recording history clears redo and starts computeBitmaps on the new image; this method
        // pushes nothing onto undoStack itself.
        if (saveHistory) {
            redoStack.clear()
            sourceBitmap.value?.let {
                processImage(it, false)
            }
            updateHistoryState()
        }
        return true
    }

    fun processImage(image: Bitmap, includeSeals: Boolean) {
        // Returns before computeBitmaps finishes; the job is cancelled if the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            computeBitmaps(
                image, includeSeals, this@AnalyzeViewModel
            )
        }
    }

    fun updateHistoryState() {
        canRedo.value = redoStack.isNotEmpty()
        // One entry alone never enables undo: a size of 1 gives false and a size of 2 gives true.
        canUndo.value = undoStack.size > 1
    }
}
