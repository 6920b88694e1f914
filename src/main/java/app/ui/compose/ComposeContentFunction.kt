package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.galterel.shufa.ui.article.PdfActivity

class ComposeContentFunction(
    private val activity: PdfActivity,
    val changedFlags: Int,
    val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The captured changedFlags are used and the incoming changed value is ignored. Bit 0 is
        // forced on so the composable is recomposed rather than skipped.
        val content: @Composable () -> Unit = when (kind) {
            0 -> { { activity.PdfScreen() } }
            else -> { { activity.composeMenuButton() } }
        }
        // A composable lambda runs as a function of the composer and the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changedFlags or 1)
    }
}
