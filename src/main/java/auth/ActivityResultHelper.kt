package auth

import android.app.Activity
import android.content.Intent

/** A screen started for a result that completed (RESULT_OK) completes its starter too, with its data. */
class ActivityResultHelper {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.setResult(resultCode, data)
            activity.finish()
        }
    }
}
