package com.galterel.shufa.model

import analyze.AnalyzeState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.actions.DrawViewModelAction
import app.ui2.ComposableBodies2

abstract class BaseDrawViewModel : BaseViewModel() {

    val paused = mutableStateOf(false)
    val strokeCount = mutableIntStateOf(0)
    val lazyPaint = lazy(ComposableBodies2(26))
    var onSave: () -> Any? = ComposableBodies2(0)
    val enabled = mutableStateOf(false)
    val panelVisible = mutableStateOf(false)
    val detailMode = mutableStateOf(false)
    val strokes = mutableStateOf(ArrayList<Any>())
    val undoStack: MutableState<ArrayList<Any>> = mutableStateOf(ArrayList())

    init {
        // Runs after the property initializers, so this replaces the onSave set above.
        onSave = DrawViewModelAction(this, 0)
    }

    val strokeCountState: Int
        get() = if (AnalyzeState.homeRotateState.value) strokeCount.intValue else 0

    /**
     * Assigns fresh lists because clearing in place would not notify state observers.
     */
    fun clearStrokes() {
        strokes.value = ArrayList()
        undoStack.value = ArrayList()
    }
}
