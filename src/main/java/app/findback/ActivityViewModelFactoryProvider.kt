/*
 * Supplies the recovery activity's default ViewModel factory on demand, reading it from the
 * activity on each call.
 */
package app.findback

import androidx.lifecycle.ViewModelProvider
import com.galterel.shufa.verify.FindbackActivity

class ActivityViewModelFactoryProvider(private val activity: FindbackActivity) :
    Function0<ViewModelProvider.Factory> {


    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
