package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.galterel.shufa.ui.article.PdfActivity

class ComposeContentFunction(
    private val activity: PdfActivity,
    val changedFlags: Int,
    val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val argsHash: Int
                // The captured changedFlags are used and the incoming changed value is ignored.
                // Bit 0 is forced on so the composable is recomposed rather than skipped.
                argsHash = updateChangedFlags(changedFlags or 1)
                activity.composeContent(composer, argsHash)
            }

            else -> {
                val argsHash: Int
                argsHash = updateChangedFlags(changedFlags or 1)
                activity.composeMenuButton(composer, argsHash)
            }
        }
    }
}
