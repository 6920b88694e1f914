/*
 * Suspends the coroutine for delayTime milliseconds, then switches to the main dispatcher before
 * returning.
 */
package app.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 异步延时加载任务
 */
class DelayedLoadTask(
    private val delayTime: Long
) {


    /**
     * 执行异步延时加载
     */
    suspend fun CoroutineScope.run() {
        // A zero or negative delayTime returns at once.
        delay(delayTime)
        // 3. 使用主调度器切换到主线程更新UI
        withContext(Dispatchers.Main) {

        }
    }
}
