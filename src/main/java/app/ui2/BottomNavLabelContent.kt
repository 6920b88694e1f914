/*
 * Renders the text under a tab: the tab's `title` in medium weight with a 2 dp gap above it. The
 * color and font size come from the caller, so the label can share the icon's tint.
 */
package app.ui2

import app.TabItem
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.ThemeDefaults

internal class BottomNavLabelContent(
    private val item: TabItem,
    private val color: Color,
    private val fontSize: TextUnit,
) {
    @Composable
    operator fun invoke() {
        // Uses `item.title` directly as the displayed text, whereas the icon passes it through
        // `localizeText` for its description.
        Text(
            text = item.title,
            modifier = Modifier.padding(top = 2.dp),
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.Medium,
            style = ThemeDefaults.defaultTextStyle,
        )
    }
}
