/*
 * Draws one fullscreen-toggle menu row as a composable called like a function, picking its icon
 * and text from the current FullscreenState. Because the state's value is read during composition,
 * the row recomposes whenever that state changes.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.download.localizeText
import app.theme.ThemeColors
import app.ui.lanrotia.FullscreenState
import app.ui.lanrotia.IconLabelRow
import com.galterel.shufa.R

//全屏模式
class FullscreenIconContent(private val ptr : Int, private val fullscreenState : State<FullscreenState?>) {
    @Composable
    operator fun invoke() {
        // Both branches draw the same row; they differ only in the errorContainer argument.
        // fullscreenState.value must be non-null here, or this throws.
        when (ptr) {
            0 -> {
                val iconId: Int
                // When exitsFullscreen() is false the row shows the minimize icon with the
                // exit_fullscreen text; when it is true it shows the maximize icon with
                // enter_fullscreen. Icon and label test the same condition, so they always match.
                if (!fullscreenState.value!!.exitsFullscreen()) {
                    iconId = R.drawable.minimize_m3
                } else {
                    iconId = R.drawable.maximize_m3
                }
                val painter: Painter = painterResource(iconId)
                // The theme value is turned into a ULong because a Compose Color wraps a packed
                // ULong.
                IconLabelRow(painter,
                    localizeText(if (!fullscreenState.value!!.exitsFullscreen()) "exit_fullscreen" else "enter_fullscreen"),
                    Color(ThemeColors.errorContainer(3).toULong()))
            }
            else -> {
                val iconId: Int
                if (!fullscreenState.value!!.exitsFullscreen()) {
                    iconId = R.drawable.minimize_m3
                } else {
                    iconId = R.drawable.maximize_m3
                }
                val painter: Painter = painterResource(iconId)
                IconLabelRow(painter,
                    localizeText(if (!fullscreenState.value!!.exitsFullscreen()) "exit_fullscreen" else "enter_fullscreen"),
                    Color(ThemeColors.errorContainer(1).toULong()))
            }
        }
    }
}
