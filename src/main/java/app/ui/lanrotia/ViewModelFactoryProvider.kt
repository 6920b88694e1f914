/*
 * Adapts an analyze activity into a no-argument function that returns that activity's default
 * view-model factory each time it is invoked.
 */
package app.ui.lanrotia

import androidx.lifecycle.ViewModelProvider
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity

class ViewModelFactoryProvider(private val activity: SingleAnalyzeActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
