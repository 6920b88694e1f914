/*
 * Returns the VipActivity's ViewModel store when idx is 0, and its default creation extras
 * otherwise.
 */
package app.ui.compose2

import com.galterel.shufa.ui.dashboard.VipActivity

class VipStoreProvider(val  vipActivity:VipActivity,val idx:Int) : Function0<Any> {
    override fun invoke(): Any {
        return if(idx==0)vipActivity.viewModelStore else vipActivity.defaultViewModelCreationExtras
    }

}
