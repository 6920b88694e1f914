/*
 * Serves as a decoration layout for a text field, with 5dp of bottom padding. The placeholder and
 * the editable field share one box. The placeholder appears only while the text is empty, and the
 * trailing content appears only once text exists. With empty text the placeholder shows and the
 * trailing content is hidden; after typing "a", the reverse holds.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class PaddedTextFieldLayout(
    private val trailing: (@Composable () -> Unit)?,
    private val text: String,
    private val placeholder: (@Composable () -> Unit)?,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.padding(bottom = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This box has no weight, so the row sizes to its content. The trailing content sits
            // right after the text instead of at the far end.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.CenterStart
            ) {
                if (placeholder != null && text.isEmpty()) {
                    placeholder()
                }
                // The editable field is composed after the placeholder, so it is drawn on top of
                // it in the same box.
                innerTextField()
            }
            if (trailing != null && text.isNotEmpty()) {
                trailing()
            }
        }
    }
}
