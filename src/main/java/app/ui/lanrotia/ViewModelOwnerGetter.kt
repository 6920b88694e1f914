/*
 * On each call, returns the activity's ViewModel store when value is 0, and its default creation
 * extras for any other value.
 */
package app.ui.lanrotia

import com.galterel.shufa.ui.lanrotia.SingleActivity

class ViewModelOwnerGetter(
    val single: SingleActivity,
    val value: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (value) {
            0 -> single.viewModelStore
            else -> single.defaultViewModelCreationExtras
        }
    }
}
