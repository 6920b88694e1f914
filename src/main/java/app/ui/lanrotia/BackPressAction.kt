/*
 * Runs the back action on the given dispatcher: ids 0 to 14 tolerate a null dispatcher, while any
 * other id requires one.
 */
package app.ui.lanrotia

import androidx.activity.OnBackPressedDispatcher

class BackPressAction(
    private val dispatcher: OnBackPressedDispatcher?,
    private val id: Int
) : () -> Unit {

    override fun invoke() {

        when (id) {

            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 -> {
                dispatcher?.onBackPressed()
            }

            else -> {
                // With a null dispatcher this line throws NullPointerException instead of doing
                // nothing.
                dispatcher!!.onBackPressed()
            }

        }
    }

}
