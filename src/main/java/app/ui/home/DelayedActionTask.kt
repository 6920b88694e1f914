/*
 * Runs action on the caller's dispatcher, then waits delayTime milliseconds on the IO dispatcher
 * through DelayedLoadTask.
 */
package app.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 异步延时加载任务
 */
class DelayedActionTask(
    private val action: () -> Unit,
    private val delayTime: Long
) {

    /**
     * 执行异步延时加载
     */
    suspend fun CoroutineScope.run() {
        action()
        // 在IO调度器上执行延时加载
        withContext(Dispatchers.IO) {
            // with supplies the DelayedLoadTask receiver and withContext's scope supplies the
            // CoroutineScope one, which lets the member extension run be called.
            with(DelayedLoadTask(delayTime)) {
                run()
            }
        }
    }
}
