/*
 * Applies one of three edits, chosen by action, to a BaseDrawViewModel: 0 disables it, 1 clears
 * its strokes, and any other code empties the undo stack and drops the last stroke.
 */
package app.actions

import com.galterel.shufa.model.BaseDrawViewModel

internal class DrawViewModelAction(private val viewModel: BaseDrawViewModel, private val action: Int) : () -> Any? {
    @Suppress("SameReturnValue")
    override fun invoke(): Any? {
        when (action) {
            0 -> viewModel.enabled.value = false
            1 -> viewModel.clearStrokes()
            else -> {
                viewModel.undoStack.value = ArrayList()
                // The strokes are copied and a new list is assigned, and an empty list is assigned
                // back unchanged.
                val list = ArrayList(viewModel.strokes.value)
                if (list.isNotEmpty()) {
                    list.removeAt(list.lastIndex)
                }
                viewModel.strokes.value = list
            }
        }
        return Unit
    }
}
