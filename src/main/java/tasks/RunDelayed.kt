package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [action] in [scope] after [delayMillis]; dropped if the scope is cancelled first. */
fun runDelayed(scope: CoroutineScope, delayMillis: Long, action: () -> Unit): Job = scope.launch {
    delay(delayMillis)
    action()
}
