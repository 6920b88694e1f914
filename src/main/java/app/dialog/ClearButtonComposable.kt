/*
 * Wraps a clear-icon button call, turning the stored float iconSize into dp and passing the clear
 * callback straight through.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class ClearButtonComposable(
    val iconSize: Float,
    val onClearContent: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) {

    @Composable
    fun invoke() {
        ClearIconButton(iconSize.dp, onClearContent)
    }
}
