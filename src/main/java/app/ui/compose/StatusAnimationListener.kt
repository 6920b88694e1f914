/*
 * Moves the bars in or out of view on each animator frame, adjusts the content padding to match,
 * and commits the new fullscreen state and window flags on the last frame. Kind 0 drives a
 * PdfActivity's single top bar; any other kind drives a WorkActivity's top and bottom compose
 * views. Bar heights come from the pre-draw measurement, so a height still at zero means the bar
 * does not move.
 */
package app.ui.compose

import android.animation.ValueAnimator
import app.download.setNavigationBarVisible
import app.ui.lanrotia.FullscreenState
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.view.BaseActivity
import kotlin.math.abs

class StatusAnimationListener(
    private val activity: BaseActivity,
    val status: FullscreenState,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Slides the bars in or out while animating towards [status] and applies
     * the window flags once the animation has finished.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val pdfActivity = activity as PdfActivity
                // offset grows from 0 to paddingTop with the fraction. For example, paddingTop 120
                // at fraction 0.25 gives 30: ordinals 0 and 2 place the bar at -90 (moving from
                // -120 down to 0), and ordinals 1 and 3 place it at -30 (moving from 0 up to
                // -120).
                val offset = animation.animatedFraction * pdfActivity.paddingTop

                val targetY: Float = when (status.ordinal) {
                    0 ->  offset - pdfActivity.paddingTop
                    1 -> -offset
                    2 ->  offset - pdfActivity.paddingTop
                    3 -> -offset
                    else -> throw NoWhenBranchMatchedException()
                }
                pdfActivity.binding.topBar.translationY = targetY

                // Only Fullscreen and ExitFullscreen make the padding follow the visible part of
                // the bar. With paddingTop 120 and translationY -90 the padding is 30, with the
                // absolute value truncated to an Int. Every other state gets zero padding.
                val newPadding = if (status == FullscreenState.Fullscreen ||
                    status == FullscreenState.ExitFullscreen
                ) {
                    pdfActivity.paddingTop - abs(pdfActivity.binding.topBar.translationY.toDouble()).toInt()
                } else {
                    0
                }
                pdfActivity.binding.content.setPadding(0, newPadding, 0, 0)

                // The exact 1.0 check means state and window flags change only on a frame that
                // reaches the end. When exitsFullscreen() is true, flag 1024 is cleared, otherwise
                // it is set, and setNavigationBarVisible receives the same boolean.
                if (animation.animatedFraction == 1.0f) {
                    pdfActivity.screenMode = status
                    val isFullscreen = status.exitsFullscreen()
                    if (isFullscreen) pdfActivity.window.clearFlags(1024)
                    else               pdfActivity.window.setFlags(1024, 1024)
                    setNavigationBarVisible(pdfActivity, isFullscreen)
                }
            }

            else -> {
                val ws = activity as WorkActivity
                val topOffset    = animation.animatedFraction * ws.topBarHeight
                val bottomOffset = animation.animatedFraction * ws.bottomBarHeight

                // The bottom bar mirrors the top: its translation runs from bottomBarHeight down
                // to 0 for ordinals 0 and 2, and from 0 up to bottomBarHeight for ordinals 1 and
                // 3.
                when (status.ordinal) {
                    0 -> {
                        ws.binding.topComposeView.translationY = topOffset    - ws.topBarHeight
                        ws.binding.bottomComposeView.translationY = ws.bottomBarHeight - bottomOffset
                    }
                    1 -> {
                        ws.binding.topComposeView.translationY = -topOffset
                        ws.binding.bottomComposeView.translationY =  bottomOffset
                    }
                    2 -> {
                        ws.binding.topComposeView.translationY = topOffset    - ws.topBarHeight
                        ws.binding.bottomComposeView.translationY = ws.bottomBarHeight - bottomOffset
                    }
                    3 -> {
                        ws.binding.topComposeView.translationY = -topOffset
                        ws.binding.bottomComposeView.translationY =  bottomOffset
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                val topPadding: Int
                val bottomPadding: Int
                if (status == FullscreenState.Fullscreen ||
                    status == FullscreenState.ExitFullscreen
                ) {
                    // Each edge's padding is its bar height minus how far that bar is shifted, so
                    // the content follows both bars. For example, bottomBarHeight 150 with
                    // translation 60 leaves 90.
                    val activeTopHeight    = ws.topBarHeight    - abs(ws.binding.topComposeView.translationY.toDouble()).toInt()
                    val activeBottomHeight = ws.bottomBarHeight - abs(ws.binding.bottomComposeView.translationY.toDouble()).toInt()
                    topPadding    = activeTopHeight
                    bottomPadding = activeBottomHeight
                } else {
                    topPadding    = 0
                    bottomPadding = 0
                }
                ws.binding.contentLayout.setPadding(0, topPadding, 0, bottomPadding)

                if (animation.animatedFraction == 1.0f) {
                    ws.fullscreenState = status
                    val isFullscreen = status.exitsFullscreen()
                    if (isFullscreen) ws.window.clearFlags(1024)
                    else               ws.window.setFlags(1024, 1024)
                    setNavigationBarVisible(ws, isFullscreen)
                }
            }
        }
    }
}
