/*
 * Calls the VipViewModel's plans() when idx is 0, and benefits() for any other idx.
 */
package app.ui.compose2

import com.galterel.shufa.ui.dashboard.VipViewModel

class VipViewModelAction(private val vm:VipViewModel,private val idx:Int) : Function0<Unit> {
    override fun invoke() {
        if(idx==0) vm.plans()
        else vm.benefits()
    }
}
