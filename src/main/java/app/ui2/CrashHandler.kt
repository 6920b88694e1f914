/*
 * Handles uncaught exceptions by saving a crash log on a separate thread, waiting one second, then
 * forwarding the exception to defaultHandler when one is set.
 */
package app.ui2

object CrashHandler : Thread.UncaughtExceptionHandler {
    @JvmField
    var defaultHandler: Thread.UncaughtExceptionHandler? = null
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        val task = SwitchAction(exception, 0)
        val worker = Thread { task() }
        worker.start()

        try {
            Thread.sleep(1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val defaultHandler1 = defaultHandler
        defaultHandler1?.uncaughtException(thread, exception);
    }
}
