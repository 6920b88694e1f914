/*
 * Undo and redo for the analyze view model's image history: caseIndex 0 undoes, any other value
 * redoes.
 */
package app.ui.lanrotia

import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel

class AnalyzeHistoryAction(private val viewModel: AnalyzeViewModel, private val caseIndex: Int) : () -> Unit {
    override fun invoke() { when (caseIndex) {
        // Undo needs at least two entries: the current image moves to redo and the entry beneath
        // it is popped and reprocessed.
        0 -> { if (viewModel.undoStack.size > 1) { viewModel.redoStack.add(viewModel.undoStack.pop()); viewModel.processImage(viewModel.undoStack.pop()!!, false) }; viewModel.updateHistoryState() }
        else -> { if (!viewModel.redoStack.isEmpty()) viewModel.processImage(viewModel.redoStack.pop()!!, false); viewModel.updateHistoryState() } } } }
