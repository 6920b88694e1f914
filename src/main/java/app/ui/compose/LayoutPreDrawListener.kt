/*
 * Measures the top bar when the view tree is about to draw and reserves that space as top padding.
 * Kind 0 drives a PdfActivity and any other kind a WorkActivity.
 */
package app.ui.compose

import android.view.ViewTreeObserver
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.view.BaseActivity

class LayoutPreDrawListener(
    private val activity: BaseActivity,
    val kind: Int
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                val pdfActivity = activity as PdfActivity
                // Zero means not yet measured, so this runs on every pre-draw until the bar
                // reports a nonzero height, and then stops.
                if (pdfActivity.paddingTop == 0) {
                    pdfActivity.paddingTop = pdfActivity.binding.topBar.height
                    pdfActivity.binding.content.setPadding(0, pdfActivity.paddingTop, 0, 0)
                    pdfActivity.binding.content.requestLayout()
                }
                return true
            }

            else -> {
                val workActivity = activity as WorkActivity
                if (workActivity.topBarHeight == 0) workActivity.measureBars()
                return true
            }
        }
    }
}
