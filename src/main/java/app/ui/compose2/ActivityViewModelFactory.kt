/*
 * Hands out the activity's default view model provider factory each time it is invoked, typed as
 * Any.
 */
package app.ui.compose2

import kotlin.jvm.functions.Function0
import com.galterel.shufa.ui.dashboard.UserActivity

class ActivityViewModelFactory(private val activity: UserActivity) : Function0<Any> {
    override fun invoke(): Any {

        return activity.defaultViewModelProviderFactory

    }
}
