/*
 * Returns the WorkActivity's view model store when selector is 0 and its default creation extras
 * for any other selector.
 */
package app.ui.lanrotia

import com.galterel.shufa.ui.lanrotia.WorkActivity

internal class ViewModelStoreProvider(
    private val activity: WorkActivity,
    private val selector: Int
) : () -> Any {
    override fun invoke(
    ): Any = when (selector) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
