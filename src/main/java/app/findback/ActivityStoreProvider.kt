/*
 * Returns the activity's ViewModelStore for index 0 and its default creation extras otherwise, the
 * inputs a ViewModelProvider needs alongside a factory.
 */
package app.findback

import com.galterel.shufa.verify.FindbackActivity

class ActivityStoreProvider(private val activity: FindbackActivity, private val index: Int) :
    Function0<Any> {


    override fun invoke(): Any {
        return when (index) {
            0 -> {
                activity.viewModelStore
            }

            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
