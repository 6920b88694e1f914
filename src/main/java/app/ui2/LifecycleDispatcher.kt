package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.savedstate.SavedStateRegistry

/**
 * Forwards lifecycle events to the [target] handler selected by [kind].
 */
class LifecycleDispatcher(val target: Any?, val kind: Int) :
    LifecycleEventObserver {
    /**
     * The kind fixes which target type is expected; a wrong target type throws ClassCastException
     * on the first event.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> (target as NavHostLambda)(source, event)
            // The controller follows the owner's lifecycle through its own observer once the owner
            // is set; setting the same owner again does nothing.
            1 -> (target as NavHostController).setLifecycleOwner(source)
            // The registry is attached to its owner's lifecycle by its SavedStateRegistryController,
            // which already allows or stops state saving on start and stop.
            else -> target as SavedStateRegistry

        }
    }
}
