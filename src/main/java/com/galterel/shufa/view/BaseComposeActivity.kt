package com.galterel.shufa.view

import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialog.ActionReceiver
import app.ui2.MainContentLambda

/**
 * Base of the Compose screens: reads the intent in parseIntent, then shows Content. A screen that
 * sets actionReceiver gets the app's broadcasts (terminate, locale and home changes) while it lives.
 */
abstract class BaseComposeActivity : BaseActivity() {
    var actionReceiver: ActionReceiver? = null

    open fun parseIntent() {}

    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
        actionReceiver?.let {
            val filter = IntentFilter()
            ACTIONS.forEach(filter::addAction)
            LocalBroadcastManager.getInstance(this).registerReceiver(it, filter)
        }
        setContent { MainContentLambda(this, 16)() }
    }

    override fun onDestroy() {
        actionReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        super.onDestroy()
    }

    companion object {
        private val ACTIONS = listOf(
            "com.mifu.shufa.TERMINATE", "com.mifu.shufa.LOCALE_CHANGE", "com.mifu.shufa.HOME_CHANGE"
        )
    }
}
