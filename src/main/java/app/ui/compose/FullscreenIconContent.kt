package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import app.download.localizeText
import app.download.painterResource
import app.theme.errorContainer
import app.ui.lanrotia.FullscreenState
import app.ui.lanrotia.IconLabelRow
import com.galterel.shufa.R

//全屏模式
class FullscreenIconContent(private val ptr : Int, private val fullscreenState : State<FullscreenState?>) : (Composer, Int) -> Unit {
    override fun invoke(composer : Composer, changed: Int) {
        // Skip the body and keep the last output when the changed flags show no new input and the
        // composer can skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Both branches draw the same row; they differ only in group keys and the errorContainer
        // argument.
        when (ptr) {
            0 -> {
                val iconId: Int
                // fullscreenState.value must be non-null here, or this throws. Each icon gets its
                // own group key so the composer tells the two painters apart.
                if (fullscreenState.value!!.isFullscreen) {
                    composer.startReplaceGroup(-2083938826)
                    iconId = R.drawable.minimize_m3
                } else {
                    composer.startReplaceGroup(-2083937642)
                    iconId = R.drawable.maximize_m3
                }
                val painter: Painter = painterResource(composer, iconId)
                // Closed before IconLabelRow so only the painter lookup sits inside the branch
                // group.
                composer.endReplaceGroup()
                IconLabelRow(painter,
                    localizeText(if (fullscreenState.value!!.isFullscreen) "exit_fullscreen" else "enter_fullscreen"),
                    errorContainer(3), 0f, 0f, composer, 8, 24)
            }
            else -> {
                val iconId: Int
                if (fullscreenState.value!!.isFullscreen) {
                    composer.startReplaceGroup(131356161)
                    iconId = R.drawable.minimize_m3
                } else {
                    composer.startReplaceGroup(131357345)
                    iconId = R.drawable.maximize_m3
                }
                val painter: Painter = painterResource(composer, iconId)
                composer.endReplaceGroup()
                IconLabelRow(painter,
                    localizeText(if (fullscreenState.value!!.isFullscreen) "exit_fullscreen" else "enter_fullscreen"),
                    errorContainer(1), 0f, 0f, composer, 8, 24)
            }
        }
    }
}
