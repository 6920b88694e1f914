/*
 * Returns the activity's ViewModelStore for kind 0 and its default CreationExtras for any other
 * kind; callers cast the Any.
 */
package app.garranex.compose

import com.galterel.shufa.ui.tool.JiziActivity

class ActivityStoreProvider(private val activity: JiziActivity, private val kind: Int) : () -> Any {

    override fun invoke(): Any{
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
