/*
 * Forwards the action string of each received broadcast, possibly null, to the constructor's
 * callback.
 */
package app.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ActionReceiver(private val callback: (String?) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        callback.invoke(intent.action)
    }
}
