package app.ui2

import com.galterel.shufa.SplashActivity

/**
 * Resolves the store or extras from the activity at call time, not at construction.
 */
class SplashStoreProvider(
    private val activity: SplashActivity,
    private val field: Int
) : () -> Any {
    // 0 supplies the view model store, any other value the default creation extras
    override fun invoke(): Any {
        return when (field) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
