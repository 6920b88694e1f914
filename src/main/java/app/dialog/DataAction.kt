/*
 * Wraps a ConfirmDialogState as a function: id 0 hides, 1 runs onCancel, 2 runs onOk, and any
 * other id returns the message or an empty string.
 */
package app.dialog

import app.actions.ConfirmDialogState

class DataAction(private val data: ConfirmDialogState, private val generatedClassId: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (generatedClassId) {
            0 -> data.hide()
            1 -> data.onCancel.invoke(data)
            2 -> data.onOk.invoke(data)
            else -> data.message ?: ""
        }
    }
}
