/*
 * Exposes the given activity's default ViewModel factory as a no-argument function object.
 */
package app.ui.lanrotia

import androidx.lifecycle.ViewModelProvider
import com.galterel.shufa.ui.lanrotia.AllSingleActivity

internal class ActivityViewModelFactoryGetter(private val it: AllSingleActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = it.defaultViewModelProviderFactory
}
