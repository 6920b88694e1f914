/*
 * Returns the activity's ViewModelStore when selector is 0, and its default creation extras for
 * any other value.
 */
package app.ui.compose2

import com.galterel.shufa.ui.dashboard.RecommendActivity

class RecommendStoreOrExtras(
    val activity: RecommendActivity,
    val selector: Int
) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
