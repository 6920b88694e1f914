/*
 * Waits 100 ms, then runs the FindbackScreens block for the activity on the main dispatcher,
 * suspending the caller until that block finishes.
 */
package app.ui2

import com.galterel.shufa.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 延迟 100ms 后在主线程上运行 [FindbackScreens]。
 */
internal class DelayedStartCoroutine(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        withContext(Dispatchers.Main, FindbackScreens(activity))
    }
}
