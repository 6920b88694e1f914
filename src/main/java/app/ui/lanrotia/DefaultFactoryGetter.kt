/*
 * Supplies the activity's default ViewModel provider factory, read again on each invocation.
 */
package app.ui.lanrotia

import com.galterel.shufa.ui.lanrotia.SingleActivity

class DefaultFactoryGetter(
    private val single: SingleActivity
) : Function0<Any?>{
    override fun invoke(): Any {
        return single.defaultViewModelProviderFactory
    }
}
