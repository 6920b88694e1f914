/*
 * Turns a ConfirmDialogState action into a button handler that runs the action and then hides the
 * dialog through the shared visible state.
 */
package app.dialog

import androidx.compose.runtime.MutableState
import app.actions.ConfirmDialogState

class DialogButtonListener(private val action: (ConfirmDialogState) -> Unit, private val visible: MutableState<Boolean>, private val generatedClassId: Int) : (ConfirmDialogState) -> Unit {
    override fun invoke(itemData: ConfirmDialogState) {
        when (generatedClassId) {
            0 -> {
                action.invoke(itemData)
                // Setting the shared state to false removes the dialog on the next recomposition.
                visible.value = false
            }
            else -> {
                action.invoke(itemData)
                visible.value = false
            }
        }
    }
}
