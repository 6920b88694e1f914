/*
 * Holds the arguments to recompose one of two WorkIntroActivity screens: variant 0 renders
 * showCover and any other value renders Content, each through callComposable with bit 0 of changed
 * set.
 */
package app.ui.lanrotia

import androidx.compose.runtime.Composer
import app.ui2.callComposable
import com.galterel.shufa.ui.lanrotia.WorkIntroActivity

internal class WorkIntroRecomposeLambda(
    private val activity: WorkIntroActivity,
    private val changed: Int,
    private val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> callComposable(p1, changed or 1) { activity.showCover() }
            else -> callComposable(p1, changed or 1) { activity.Content() }
        }
    }
}
