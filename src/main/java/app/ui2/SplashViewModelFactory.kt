/*
 * Supplies the splash activity's default view model factory on request.
 */
package app.ui2

import com.galterel.shufa.SplashActivity

class SplashViewModelFactory(private val activity: SplashActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
