/*
 * Adds freehand tracing state on top of BaseViewModel, held in Compose mutable states. All drawn
 * points sit in one flat list, and a second list records the index where each stroke begins. undo
 * cuts the flat list at the last recorded start, and clearStrokes resets both lists. Code that
 * adds strokes must keep the two lists in step, or undo cuts at the wrong place.
 */
package com.galterel.shufa.model

import analyze.AnalyzeState
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.actions.DrawViewModelAction
import app.lanrotia.dao.AnalyzeMode
import app.ui2.ComposableBodies2
import app.util3.MiscUtils
import lanrotia.search.TouchPoint

abstract class BaseDrawViewModel : BaseViewModel() {

    val paused = mutableStateOf(false)
    val strokeCount = mutableIntStateOf(0)
    /** The thumbnail of each analyze mode, built on first use. */
    @Suppress("UNCHECKED_CAST")
    val lazyPaint: Lazy<Map<AnalyzeMode, Bitmap>> = lazy(ComposableBodies2(26) as () -> Map<AnalyzeMode, Bitmap>)
    var onSave: () -> Any? = ComposableBodies2(0)
    val enabled = mutableStateOf(false)
    val panelVisible = mutableStateOf(false)
    val detailMode = mutableStateOf(false)
    /** The drawn points of all strokes, in order. */
    val strokes = mutableStateOf(ArrayList<TouchPoint>())
    /** The index in [strokes] where each stroke begins. */
    val undoStack: MutableState<List<Int>> = mutableStateOf(ArrayList())

    init {
        // Property initializers run first, so this replaces the ComposableBodies2(0) value
        // assigned to onSave above.
        onSave = DrawViewModelAction(this, 0)
    }

    val strokeCountState: Int
        get() = if (AnalyzeState.homeRotateState.value) strokeCount.intValue else 0

    fun clearStrokes() {
        strokes.value = ArrayList()
        undoStack.value = ArrayList()
    }

    /** Drops the last stroke: the points from its start index on. */
    fun undo() {
        val starts = undoStack.value
        if (starts.isEmpty()) return
        // Example: with 10 points and starts [0, 4, 7], points 0–6 are kept and starts become [0,
        // 4]. New lists are assigned instead of mutated in place, so the states register the
        // change.
        strokes.value = ArrayList(strokes.value.subList(0, starts.last()))
        undoStack.value = starts.dropLast(1)
    }

    fun showHelp(context: Context) {
        dialogState.show(
            MiscUtils.lookupValue(
                "在字上描摹练习：撤销删去最后一笔，删除清空全部笔画；可选笔画粗细与颜色。",
                "在字上描摹練習：撤銷刪去最後一筆，刪除清空全部筆畫；可選筆畫粗細與顏色。"
            ),
            MiscUtils.lookupValue("说明", "說明")
        )
    }
}
