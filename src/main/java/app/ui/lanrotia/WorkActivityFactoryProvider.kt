/*
 * On each call, returns the WorkActivity's default ViewModelProvider.Factory, for code that needs
 * a factory supplier.
 */
package app.ui.lanrotia

import androidx.lifecycle.ViewModelProvider
import com.galterel.shufa.ui.lanrotia.WorkActivity

internal class WorkActivityFactoryProvider(
    private val activity: WorkActivity
) : kotlin.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
