/*
 * Renders one tab's title text, using the theme's selection color when its index matches the
 * shared selected-tab state and onSurfaceVariant otherwise.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

class TabLabelLambda(
    val tabIndex: Int,
    val title: String,
    val selectedTabState: MutableIntState
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The first argument is not used; the composer and flags are passed on to callComposable
     * together with Content.
     */
    override fun invoke(scopeObj: Any?, composerObj: Any?, flags: Any?): Any? {
        callComposable(composerObj as Composer, flags as Int) { Content() }
        return Unit
    }

    @Composable
    private fun Content() {

        val fontSize = 14.sp

        // Each label reads the shared state during composition and recomposes when the selection
        // changes, so the selection color moves to the newly selected tab.
        val selectedIndex = this.selectedTabState.intValue
        val isSelected = (selectedIndex == this.tabIndex)

        val colorScheme = MaterialTheme.colorScheme
        val color = if (isSelected) {
            AppTheme.getSelectionColor(colorScheme)
        } else {
            val colorScheme2 = MaterialTheme.colorScheme
            colorScheme2.onSurfaceVariant
        }

        val padModifier = Modifier.padding(horizontal = 5.dp, vertical = 10.dp)

        Text(
            text = this.title,
            modifier = padModifier,
            color = color,
            fontSize = fontSize
        )
    }
}
