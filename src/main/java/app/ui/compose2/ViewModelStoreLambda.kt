/*
 * Gives the activity's ViewModelStore for kind 0 and its default creation extras for any other
 * kind. The result is typed as Any, so callers must cast it.
 */
package app.ui.compose2

import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity

class ViewModelStoreLambda(
    private val activity: LanrotiaSettingsActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
