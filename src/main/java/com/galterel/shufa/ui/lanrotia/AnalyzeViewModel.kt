package com.galterel.shufa.ui.lanrotia

import app.actions.ConfirmDialogState
import analyze.AnalyzeFilter
import analyze.EffectFilter
import analyze.SearchState
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.ui.lanrotia.AnalyzeScreen
import app.ui.lanrotia.ComputeBitmapsSuspend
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
    var primaryPoints: () -> Unit = LanrotiaDataProvider(0)
    var secondaryPoints: () -> Unit = LanrotiaDataProvider(0)
    val filterMode = mutableStateOf(AnalyzeFilter.OriginalPlus)
    val filterIndex = mutableIntStateOf(0)
    val previewBitmap = mutableStateOf<Bitmap?>(null)
    val cache = hashMapOf<Any, Any>()

    val undoStack = Stack<Bitmap>().apply { sourceBitmap.value?.let { add(it) } }
    val redoStack = Stack<Bitmap>()

    val canRedo = mutableStateOf(false)
    val canUndo = mutableStateOf(false)

    val filterStates = hashMapOf<Any, MutableState<Bitmap?>>().apply {
        AnalyzeFilter.entries.forEach { put(it, mutableStateOf(sourceBitmap.value)) }
        EffectFilter.entries.forEach { put(it, mutableStateOf(sourceBitmap.value)) }
    }

    fun applyFilter(
        filter: SearchState,
        context: Context,
        saveHistory: Boolean,
        degree: Int?
    ): Boolean {
        val bitmap = undoStack.takeIf { it.isNotEmpty() }?.peek() ?: return false

        if (AnalyzeScreen.isCentroidAnalyzeEnabled(filter)) {
            dialogState.showVipRequired(
                context, FilterCountKey.CentroidAnalyze.key()
            )
            return false
        }

        if (filter.isEnabled()) {
            DailyLimit.increaseSearchFilterCount("CentroidAnalyze")
            if (AnalyzeScreen.isCentroidAnalyzeEnabled(filter)) {
                // refresh the previews of every enabled filter from the current result
                val enabledFilters = AnalyzeFilter.entries.filter { it.isEnabled() }
                enabledFilters.forEach { filter ->
                    resultBitmap.value?.let { result ->
                        filterStates[filter]?.value = AppUtils.addWatermark(
                            filter.applyTo(currentName, result)
                        )
                    }
                }
                val enabledEffects = EffectFilter.entries.filter { it.isEnabled() }
                enabledEffects.forEach { filter1 ->
                    resultBitmap.value?.let { result ->
                        filterStates[filter1]?.value = AppUtils.addWatermark(
                            filter1.applyTo(result, null)
                        )
                    }
                }
            }
        }

        when (filter) {
            is AnalyzeFilter -> {
                sourceBitmap.value = filterStates[filter]?.value
                    ?: filter.applyTo(bitmap, bitmap, null)
            }

            is EffectFilter -> {
                sourceBitmap.value = filter.applyTo(bitmap, degree)
            }
        }

        if (saveHistory) {
            redoStack.clear()
            sourceBitmap.value?.let {
                compute(it, false)
            }
            updateHistoryState()
        }
        return true
    }

    fun compute(image: Bitmap, includeSeals: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            ComputeBitmapsSuspend(
                image, includeSeals, this@AnalyzeViewModel
            )
        }
    }

    fun updateHistoryState() {
        canRedo.value = redoStack.isNotEmpty()
        canUndo.value = undoStack.size > 1
    }
}
