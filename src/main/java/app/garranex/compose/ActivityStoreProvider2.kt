/*
 * Supplies one of an activity's two view-model inputs each time it is invoked.
 */
package app.garranex.compose

import com.galterel.shufa.ui.tool.JfConverterActivity

class ActivityStoreProvider2(private val activity: JfConverterActivity, private val kind: Int) : Function0<Any> {
    /**
     * Kind 0 selects the activity's view-model store, and every other kind value selects its
     * default creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
