package com.galterel.shufa

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.Html
import com.tencent.mmkv.MMKV

/**
 * The manifest's Application. It holds the context that the app's static helpers read, under
 * every name they read it by (App, AppContext, AppContexts, ContextProvider).
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        setAppContext(this)
        // AppSettings reads MMKV lazily and needs it initialized first.
        MMKV.initialize(this)
        Thread.setDefaultUncaughtExceptionHandler(app.ui2.CrashHandler.apply { defaultHandler = Thread.getDefaultUncaughtExceptionHandler() })
    }

    /** The device as named in feedback reports. */
    class DeviceInfo(val name: String)

    companion object {
        @set:JvmName("putAppContext")
        lateinit var appContext: Context

        @set:JvmName("putContext")
        @get:JvmName("heldContext")
        lateinit var context: Context

        @JvmField
        val deviceInfo = DeviceInfo(Build.MANUFACTURER + " " + Build.DEVICE)

        @JvmField
        var initializer: Any? = null

        /** Composables pass their LocalContext here; the held context is its application context. */
        @JvmStatic
        fun setAppContext(ctx: Context) {
            val app = ctx.applicationContext ?: ctx
            appContext = app
            context = app
        }

        @JvmStatic
        fun getContext(): Context = context

        @JvmStatic
        fun get(): Context = context

        @JvmStatic
        fun context(): Context = context

        @JvmStatic
        fun applicationContext(): Context = context.applicationContext ?: context

        /** A plain dialog with a title and an HTML message, closed by its OK button. */
        @JvmStatic
        fun showMessageDialog(context: Context, title: String, html: String, cancelable: Boolean) {
            AlertDialog.Builder(context).setTitle(title).setMessage(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
                .setCancelable(cancelable).setPositiveButton(android.R.string.ok, null).show()
        }
    }
}
