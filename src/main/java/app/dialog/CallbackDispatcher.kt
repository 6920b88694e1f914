/*
 * A single callback type whose behaviour depends on the constructor's kind: kind 3 prints a search
 * query and returns true, kind 4 returns false, kind 5 sets a pane title, and every other kind
 * returns Unit.
 */
package app.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle

class CallbackDispatcher(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                return Unit
            }

            1 -> {
                return Unit
            }

            2 -> {
                return Unit
            }

            3 -> {
                // The cast is unchecked, so an argument that is not a String throws
                // ClassCastException.
                val query = value as String
                println("search $query")
                return true
            }

            4 -> {
                return false
            }

            5 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.paneTitle = "CustomBasicAlertDialog"
                return Unit
            }

            6 -> {
                return Unit
            }

            else -> {
                return Unit
            }
        }
    }
}
