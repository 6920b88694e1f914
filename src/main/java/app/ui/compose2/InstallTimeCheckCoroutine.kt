/*
 * Decides whether to show the rating feedback dialog from the stored install time and last-shown
 * time, and does nothing once rating has been clicked.
 */
package app.ui.compose2

import android.content.Context
import app.lanrotia.dao.AppPreferences
import com.galterel.shufa.ui.dashboard.DashboardViewModel

suspend fun installTimeCheckCoroutine(activity: Context, viewModel: DashboardViewModel) {
    if (!AppPreferences.rateClicked) {
        var firstLaunchTime = AppPreferences.installTime
        // Zero means no install time is stored yet, so the first call records now and shows no
        // dialog.
        if (firstLaunchTime == 0L) {
            AppPreferences.installTime = System.currentTimeMillis()
        } else {
            val now = System.currentTimeMillis()
            var days = 0
            if (firstLaunchTime > 0) {
                // Integer division keeps whole days only, so 71 hours after install gives days = 2
                // and the check returns early.
                days = ((now - firstLaunchTime) / 3600 / 1000 / 24).toInt()
            }
            // a negative install time does not wait for the three days
            if (firstLaunchTime > 0 && days < 3) {
                return
            }
            // A missing or unparseable stored value counts as never shown.
            val lastShow = AppPreferences.lastShowRateApp.toLongOrNull()
            var days2 = 0
            if (null == lastShow) {

            } else {

                days2 = ((now - lastShow) / 3600 / 1000 / 24).toInt()
            }
            if (null == lastShow || days2 >= 20) {

            } else {
                return
            }

            SettingsScreens2.showFeedbackDialog(viewModel, activity, sholdDisplayDialog = true)
            // The next dialog waits at least 20 days from this moment.
            AppPreferences.lastShowRateApp = System.currentTimeMillis().toString()
        }

    }
}
