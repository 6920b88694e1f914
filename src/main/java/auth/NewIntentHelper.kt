package auth

import android.app.Activity
import android.content.Intent

/** Makes a redelivered intent the activity's current one, so later reads see its data. */
class NewIntentHelper {
    fun onNewIntent(activity: Activity, intent: Intent) {
        activity.intent = intent
    }
}
