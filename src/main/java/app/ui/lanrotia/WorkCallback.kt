/*
 * Handles one of two activity callbacks, chosen by kind. Kind 0 applies a new fullscreen state,
 * and any other kind hides the confirm dialog it receives.
 */
package app.ui.lanrotia

import app.actions.ConfirmDialogState
import com.galterel.shufa.ui.lanrotia.WorkActivity

class WorkCallback(
    private val activity: WorkActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val newState = p1 as FullscreenState
                val currentState = activity.fullscreenState
                
                // Passing the same state again does nothing. Otherwise the back-press callback is
                // enabled only while the bars are shown, and only then is the new state applied.
                if (newState != currentState) {
                    val callback = activity.backPressCallback
                    val enabled = !newState.isBarsHidden()
                    callback.isEnabled = enabled
                    activity.updateFullscreen(newState)
                }
            }
            else -> {
                val dialogState = p1 as ConfirmDialogState
                dialogState.hide()
            }
        }
    }
}
