package app.lanrotia.dao

import android.os.Build
import com.galterel.shufa.App
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Keeps the logs of uncaught exceptions, one file each under filesDir/crash. */
object CrashLogStore {
    /** Writes the app name, the time, the device and the stack trace of [throwable]; returns the file. */
    fun saveCrashLog(appName: String, throwable: Throwable): File {
        val time = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
        val dir = File(App.getContext().filesDir, "crash").apply { mkdirs() }
        val trace = StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }
        val file = File(dir, "crash_$time.log")
        file.writeText("$appName $time\n${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}\n\n$trace")
        return file
    }
}
