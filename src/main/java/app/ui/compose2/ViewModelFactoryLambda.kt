/*
 * Reads the activity's default ViewModelProvider.Factory only when invoked, so it can be passed
 * wherever a factory producer lambda is taken.
 */
package app.ui.compose2

import androidx.lifecycle.ViewModelProvider
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity

class ViewModelFactoryLambda(
    private val activity: LanrotiaSettingsActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
