/*
 * Returns the activity's viewModelStore for type 0, 2, 4, 6, 8 or 10, and its
 * defaultViewModelCreationExtras for any other type, such as 3 or 12.
 */
package app.ui2

import com.galterel.shufa.MainActivity

class MainActivityStoreGetter(
    val activity: MainActivity,
    val type: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0, 2, 4, 6, 8, 10 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
