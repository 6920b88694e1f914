package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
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
            1 -> NavController.a(target as NavController, source, event)
            else -> SavedStateRegistry.a(target as SavedStateRegistry, source, event)
        }
    }
}
