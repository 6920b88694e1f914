/*
 * Works as a no-argument function that returns the held activity's
 * defaultViewModelProviderFactory, read afresh on every invocation.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import com.galterel.shufa.MainActivity

class MainActivityFactoryGetterP(
    val activity: MainActivity,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
