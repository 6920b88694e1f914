/*
 * Wraps one WorkActivity composable as a function object so it can be passed where a composable
 * lambda is needed. Mode 0 selects the thumbnail strip, mode 1 the fullscreen content, and any
 * other value the page content. changedFlags is stored but never read here.
 */
package app.ui.lanrotia

import androidx.compose.runtime.Composable
import com.galterel.shufa.ui.lanrotia.WorkActivity

class WorkActivityRecomposer(
    private val activity: WorkActivity,
    private val changedFlags: Int,
    private val mode: Int
) : @Composable () -> Unit {

    // Re-runs the activity composable selected by mode.
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> activity.ComposeThumbnailStrip()
            1 -> activity.ComposeFullscreenContent()
            else -> activity.ComposePageContent()
        }
    }
}
