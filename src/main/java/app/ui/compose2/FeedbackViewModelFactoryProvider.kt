/*
 * Returns the FeedbackActivity's default ViewModelProvider.Factory on every call, wrapping that
 * lookup as a no-argument function object.
 */
package app.ui.compose2

import androidx.lifecycle.ViewModelProvider
import com.galterel.shufa.ui.dashboard.FeedbackActivity

class FeedbackViewModelFactoryProvider(val it : FeedbackActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return it.defaultViewModelProviderFactory
    }

}
