/*
 * Returns the activity's ViewModelStore when invoked with kind 0, and its default creation extras
 * otherwise.
 */
package app.ui.compose2

import com.galterel.shufa.ui.dashboard.UserActivity

class UserActivityStoreProvider(private val activity: UserActivity, private val kind: Int) :
    () -> Any {

    override fun invoke() = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }

}
