package app.ui.compose2

import com.galterel.shufa.ui.dashboard.FeedbackActivity

/** Click on the feedback title bar's arrow (mode 0): goes back, as the system back does. */
class FeedbackNavigation(private val activity: FeedbackActivity, private val mode: Int) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
