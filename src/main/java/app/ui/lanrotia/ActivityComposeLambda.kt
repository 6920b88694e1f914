/*
 * Wraps a SingleActivity composable as a plain (Composer, Int) function, so the activity's header
 * or content can be handed around as a value. Kind picks which one runs.
 */
package app.ui.lanrotia

import androidx.compose.runtime.Composer
import app.ui2.callComposable
import com.galterel.shufa.ui.lanrotia.SingleActivity

class ActivityComposeLambda(
    private val activity: SingleActivity,
    private val flags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, changed: Int) {
        // Kind 0 selects HeaderBar, and every other value selects ContentPage. Both calls pass
        // flags with its lowest bit set.
        when (kind) {
            0 -> {
                callComposable(composer, flags or 0x1) { activity.HeaderBar() }
            }

            else -> {
                callComposable(composer, flags or 0x1) { activity.ContentPage() }
            }
        }
    }
}
