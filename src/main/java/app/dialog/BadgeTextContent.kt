/*
 * Renders a FilterCategory as one 13sp text label inside a Box, in the color given at
 * construction.
 */
package app.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.actions.FilterCategory
import app.util3.MiscUtils

class BadgeTextContent(
    private val item: FilterCategory,
    private val color: Color
) {

    @Composable
    fun BoxScope.invoke() {
        // The shown string is whatever MiscUtils.lookupValue returns for the item's title and
        // alias.
        val chinese = MiscUtils.lookupValue(item.title, item.alias)
        Text(
            chinese,
            color = color,
            fontSize = 13.sp
        )
    }
}
