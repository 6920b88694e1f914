/*
 * Supplies the activity's default ViewModelProvider.Factory as a no-argument function, reading the
 * property afresh on each call.
 */
package app.garranex.compose

import androidx.lifecycle.ViewModelProvider
import com.galterel.shufa.ui.tool.JiziActivity

class ActivityFactoryGetter(private val activity: JiziActivity)
    : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
