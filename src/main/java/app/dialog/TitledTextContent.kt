/*
 * Stores every argument for a title bar so it can be drawn later by calling the object as a
 * composable. invoke turns the stored primitive values into Compose types and passes everything to
 * titleBar in the same order.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

class TitledTextContent(private val modifier: Modifier,
                        private val title: CharSequence,
                        private val textColor: Long,
                        private val backgroundColor: Long,
                        private val onClick: () -> Unit,
                        private val enabled: Boolean,
                        private val horizontalPadding: Float,
                        private val verticalPadding: Float,
                        private val fontWeight: FontWeight,
                        private val letterSpace: Float,
                        private val fontSize: TextUnit,
                        private val leadingContent: @Composable () -> Unit,
                        private val endContent: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        // Colors are stored as Long and reinterpreted bit for bit as ULong, the packed form the
        // Color constructor takes; the paddings and letter spacing are Floats read as dp.
        titleBar(modifier, title, Color(textColor.toULong()), Color(backgroundColor.toULong()), onClick, enabled, horizontalPadding.dp, verticalPadding.dp, fontWeight, letterSpace.dp, fontSize, leadingContent, endContent)
    }
}
