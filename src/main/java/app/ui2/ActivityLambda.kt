/*
 * Returns, for index 0, a new AutoRotateListener wired to the activity's type-4 MainEventHandler;
 * every other index returns the activity itself.
 */
package app.ui2

import com.galterel.shufa.MainActivity
import app.dialog.AutoRotateListener

class ActivityLambda(
    val activity: MainActivity,
    val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (index) {
            0 -> return AutoRotateListener(
                activity,
                MainEventHandler(activity, 4)
            )

            else -> return activity
        }
    }
}
