/*
 * Returns a tab-label composable for a JinMode, choosing localized text by the mode's ordinal and
 * drawing it as a single-line padded Text.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.localizeText

internal fun TabLabel(mode: JinMode): @Composable ColumnScope.() -> Unit = {
    val labelText = when (mode.ordinal) {
        // Ordinal 1 depends on a value from JinMode.JinMode.currentValue() that is cast to
        // Boolean: true selects char_per_row, false char_per_col, and a non-Boolean value makes
        // the cast throw. Ordinals other than 1, 2 and 4 get an empty label.
        1 -> if (JinMode.JinMode.currentValue() as Boolean) localizeText("char_per_row") else localizeText("char_per_col")
        2 -> localizeText("inset_gap")
        4 -> localizeText("single_gap")
        else -> ""
    }
    Text(text = labelText, modifier = Modifier.wrapContentSize().padding(horizontal = 5.dp, vertical = 6.dp), maxLines = 1)
}
