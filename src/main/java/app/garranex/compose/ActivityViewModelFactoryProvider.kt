/*
 * Hands out the activity's default view-model factory, read from the activity at the moment of
 * each call rather than stored up front.
 */
package app.garranex.compose

import androidx.lifecycle.ViewModelProvider
import com.galterel.shufa.ui.tool.JfConverterActivity

class ActivityViewModelFactoryProvider(private val activity: JfConverterActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
