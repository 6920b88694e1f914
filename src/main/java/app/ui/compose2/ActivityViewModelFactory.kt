package app.ui.compose2

import app.support.functions.NodeFactory
import com.galterel.shufa.ui.dashboard.UserActivity

class ActivityViewModelFactory(private val activity: UserActivity) : NodeFactory {
    override fun invoke(): Any {

        // Returns the activity's existing default factory on every call.
        return activity.defaultViewModelProviderFactory

    }
}
