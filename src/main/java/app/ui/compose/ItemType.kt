package app.ui.compose

import com.galterel.shufa.ui.article.PdfActivity

/** Click on the PDF title bar's icon (kind 2): goes back, as the system back does. */
class ItemType(private val activity: PdfActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
