/*
 * Builds small composable fragments (dividers, spacers and button labels) from one class, and the
 * companion keeps five shared instances with one slot each. Callers invoke an instance with their
 * receiver scope, and each branch casts it to LazyItemScope or RowScope, so the wrong scope type
 * throws ClassCastException.
 */
package app.ui.compose2


import app.ui.lanrotia.VerticalSpace
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.download.localizeText
// Shared content holder; slotIndex selects which piece of content is emitted.
class ResetClick(private val slotIndex: Int) {

    @Composable
    operator fun invoke(callerRecv: Any?) {
        // Any slotIndex outside 0 to 3 falls to else, so 4 and every other value show the fixed
        // save label.
        when (slotIndex) {
            0 -> {
                val scope = callerRecv as LazyItemScope
                ComposeUtils.ThinDivider()
            }
            1 -> {
                val scope = callerRecv as LazyItemScope
                VerticalSpace(0.dp)
            }
            2 -> {
                val scope = callerRecv as RowScope
                Text(
                    text = localizeText("submit"),
                    color = MaterialTheme.colorScheme.surface,
                    fontSize = 17.sp
                )
            }
            3 -> {
                val scope = callerRecv as LazyItemScope
                ComposeUtils.ThinDivider()
                VerticalSpace(5.dp)
            }
            else -> {
                val scope = callerRecv as RowScope
                Text("保存")
            }
        }
    }

    companion object {
        /**
         * Each shared instance's index matches one when branch above.
         */
        val spacerItem = ResetClick(0)
        val zeroSpacerItem = ResetClick(1)
        val submitButtonItem = ResetClick(2)
        val spacerGapItem = ResetClick(3)
        val saveButtonItem = ResetClick(4)
    }
}
