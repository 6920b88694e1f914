/*
 * Returns the VipActivity's default ViewModelProvider.Factory each time it is invoked, as a
 * no-argument function object.
 */
package app.ui.compose2

import androidx.lifecycle.ViewModelProvider
import com.galterel.shufa.ui.dashboard.VipActivity

class VipViewModelFactoryProvider(private val act: VipActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return act.defaultViewModelProviderFactory
    }
}
