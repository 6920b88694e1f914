/*
 * Forwards a recomposition call to one of two LanrotiaSettingsActivity composables, chosen by
 * variant.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity

class SettingsScreenLambda(
    val activity: LanrotiaSettingsActivity,
    val changed: Int,
    val variant: Int,
) : (Composer, Int) -> Unit {
    // variant 0 recomposes onCompose, any other value ScaffoldContent
    override operator fun invoke(composer: Composer, force: Int) {
        when (variant) {
            // Both branches set bit 0 of changed and pass it through updateChangedFlags; the force
            // parameter of invoke is not read.
            0 -> activity.onCompose(composer, updateChangedFlags(changed or 1))
            else -> activity.ScaffoldContent(composer, updateChangedFlags(changed or 1))
        }
    }
}
