/*
 * Returns a FeedbackActivity's ViewModel store when idx is 0, and its default creation extras for
 * any other idx.
 */
package app.ui.compose2

import com.galterel.shufa.ui.dashboard.FeedbackActivity

class FeedbackStoreProvider(val  it: FeedbackActivity,val idx: Int) : Function0<Any>{
    override fun invoke(): Any {
        return if(idx==0)it.viewModelStore else it.defaultViewModelCreationExtras
    }

}
