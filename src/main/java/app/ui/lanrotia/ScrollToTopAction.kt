/*
 * Jumps the scroll state to offset zero without animation.
 */
package app.ui.lanrotia

import androidx.compose.foundation.ScrollState

class ScrollToTopAction(val scrollState: ScrollState) {
    suspend operator fun invoke() {
        scrollState.scrollTo(0)
    }
}
