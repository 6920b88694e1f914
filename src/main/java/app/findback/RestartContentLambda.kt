/*
 * Recomposes one of three screens chosen by index, casting the untyped receiver to the matching
 * view model or activity; a receiver of the wrong type throws ClassCastException.
 */
package app.findback

import androidx.compose.runtime.Composable
import com.galterel.shufa.verify.FindbackViewModel
import com.galterel.shufa.verify.PhoneVerifyActivity
import com.galterel.shufa.verify.PhoneViewModel

class RestartContentLambda(private val receiver: Any, private val changed: Int, private val index: Int) {

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                Content(receiver as FindbackViewModel)
            }



            1 -> {
                (receiver as PhoneVerifyActivity).Content()
            }
            else -> {
                Content(receiver as PhoneViewModel)
            }
        }

    }
}
