package app.ui.lanrotia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.galterel.shufa.ui.lanrotia.WorkIntroActivity

internal class WorkIntroRecomposeLambda(
    private val activity: WorkIntroActivity,
    private val changed: Int,
    private val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            // "or 1" sets the force bit so the restarted call does not skip. Variant 0 shows the
            // cover; any other variant shows the content.
            0 -> activity.showCover(p1, updateChangedFlags(changed or 1))
            else -> activity.showContent(p1, updateChangedFlags(changed or 1))
        }
    }
}
