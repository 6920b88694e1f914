/*
 * Returns the activity's default ViewModel provider factory each time it is invoked.
 */
package app.ui.compose2

import com.galterel.shufa.ui.dashboard.RecommendActivity

class RecommendFactoryProvider(
    val activity: RecommendActivity
) : () -> Any? {
    override fun invoke(): Any? =
        activity.defaultViewModelProviderFactory
}
