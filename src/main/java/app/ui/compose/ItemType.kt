package app.ui.compose

import androidx.activity.ComponentActivity

/** Click on a title bar's back icon (the PDF title bar's kind 2, JiziActivity's kind 1): goes back, as the system back does. */
class ItemType(private val activity: ComponentActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
