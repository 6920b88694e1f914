/*
 * Wraps one of two actions on the recovery activity as a Function0: index 0 starts phone
 * verification through its helper and returns Unit, and any other index builds a PhoneAuthManager
 * from the activity and its view model.
 */
package app.findback

import app.cache.clear.PhoneAuthManager
import com.galterel.shufa.verify.FindbackActivity
import com.galterel.shufa.verify.FindbackViewModel

class ActivityLambda(private val activity: FindbackActivity, private val index: Int) :
    Function0<Any> {


    override fun invoke(): Any {
        when (index) {
            0 -> {
                val localActivity: FindbackActivity = activity
                localActivity.helper.startVerify()
                return Unit
            }
            else ->{
                val activity = activity
               return PhoneAuthManager(activity, activity.viewModel)
            }
        }

    }

}
