/*
 * Returns the activity's ViewModel store for kind 0 and its default creation extras for any other
 * kind.
 */
package app.ui.lanrotia

import com.galterel.shufa.ui.lanrotia.AllSingleActivity

internal class ActivityViewModelSourceGetter(private val activity: AllSingleActivity, private val kind: Int) : () -> Any {
    override operator fun invoke() = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
