/*
 * Runs one of several small deferred actions on a target object, chosen by the integer kind given
 * at construction. Kinds 0 to 2 finish an activity, 3 re-enables a view, 4 stores a Dispatcher
 * into App.initializer, and 5 uploads logs and only logs any error. Any other kind treats the
 * target as a TaskScheduler and drains its queue on the current thread, timing and logging each
 * task when FINE logging is on.
 */
package app.support

import android.view.View
import app.lanrotia.dao.Dispatcher
import app.core.Worker
import app.util2.AppUtil
import com.alipay.sdk.app.H5PayActivity
import com.alipay.sdk.app.PayResultActivity
import com.galterel.shufa.App
import search.SingleSearch
import tasks.TaskScheduler
import ui.ActivityHolder
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * 动作执行_可运行的
 */
class ActionRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * Each branch casts the target, so a target whose type does not match kind throws
     * ClassCastException; the creator must pair them correctly.
     */
    override fun run() {
        when (kind) {
            0 -> (target as H5PayActivity).finish()
            1 -> (target as PayResultActivity).finish()
            2 -> (target as ActivityHolder).activity.finish()
            3 -> (target as View).isEnabled = true
            4 -> {
                val holder = target as LanrotiaSingleDao
                App.initializer = holder.value as Dispatcher
            }

            5 -> {
                try {
                    Worker.uploadLogs(target as Worker)
                } catch (e: Exception) {
                    AppUtil.logThrowable(e)
                }
            }

            else -> {
                // 依次执行排队的任务，直到没有任务为止
                while (true) {
                    val runner = target as TaskScheduler
                    // The scheduler's lock is held only while taking the next task, so the task
                    // itself runs unlocked and other threads can enqueue meanwhile; a null task
                    // ends the loop and the runnable.
                    val call = synchronized(runner) {
                        runner.nextTask()
                    } ?: return
                    val eventListenerHttpApi = call.queue!!
                    // The level is checked for every task, so a change takes effect on the next
                    // one; when logging is off, startNs stays -1 and is never read.
                    val isLoggable = TaskScheduler.logger.isLoggable(Level.FINE)

                    val startNs: Long
                    if (isLoggable) {
                        startNs = System.nanoTime()
                        SingleSearch.logTask(call, eventListenerHttpApi, "starting")
                    } else {
                        startNs = -1L
                    }
                    try {
                        TaskScheduler.runTask(runner, call)
                    } catch (e: Throwable) {
                        // 失败时换一个线程继续处理剩余任务
                        try {
                            (runner.backend.executor as ThreadPoolExecutor).execute(this)
                            // This same runnable was handed to the executor before the rethrow, so
                            // tasks still queued keep draining on another thread; the finally
                            // block logs the failure before the exception leaves.
                            throw e
                        } finally {
                            if (isLoggable) {
                                SingleSearch.logTask(
                                    call,
                                    eventListenerHttpApi,
                                    "failed a run in " + SingleSearch.formatDuration(System.nanoTime() - startNs)
                                )
                            }
                        }
                    }
                    if (isLoggable) SingleSearch.logTask(
                        eventListenerHttpApi.let { call },
                        eventListenerHttpApi,
                        "finished run in " + SingleSearch.formatDuration((System.nanoTime() - startNs))
                    )
                }
            }

        }
    }
}
