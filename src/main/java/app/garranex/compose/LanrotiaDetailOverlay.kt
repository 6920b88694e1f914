/*
 * Draws a full-screen backdrop of 85 percent opaque black and places the detail view for one item
 * on it. It passes along the boolean state that its caller also reads to decide whether the
 * overlay is shown.
 */
package app.garranex.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.lanrotia.LanrotiaSingleDetailView
import com.galterel.shufa.data.LanrotiaSingle

class LanrotiaDetailOverlay(
    private val lanrotia: LanrotiaSingle,
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(0.85f))
        ) {
            LanrotiaSingleDetailView(lanrotia, state)
        }
    }
}
