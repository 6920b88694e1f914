/*
 * Serves as a decoration layout for a text field. The placeholder shows only while the text is
 * empty, and the editable field is stacked over it. Trailing content appears only when text exists
 * and a shared visibility flag is true. Reading that flag's value during composition subscribes to
 * it, so toggling the flag from outside recomposes the layout.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class TextFieldLayout(
    private val trailing: (@Composable () -> Unit)?,
    private val text: String,
    private val placeholder: (@Composable () -> Unit)?,
    private val trailingVisible: MutableState<Boolean>,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                if (placeholder != null && text.isEmpty()) {
                    placeholder()
                }
                innerTextField()
            }
            // All three conditions must hold. For example, with text "ab" and the flag false, the
            // trailing content stays hidden.
            if (trailing != null && text.isNotEmpty() && trailingVisible.value) {
                trailing()
            }
        }
    }
}
