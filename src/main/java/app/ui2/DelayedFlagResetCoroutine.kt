/*
 * Waits 2000 ms, then sets the held activity's exitPending back to false; the passed scope goes
 * unused.
 */
package app.ui2

import com.galterel.shufa.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagResetCoroutine(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)
        activity.exitPending = false
    }
}
