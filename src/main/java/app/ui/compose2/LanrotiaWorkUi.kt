package app.ui.compose2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * A checkbox and its [label] (the [index]th toggle of its row); a tap hands the new state to
 * [onCheckedChange], which decides whether [checked] follows.
 */
@Composable
fun LabeledCheckbox(index: Int, checked: Boolean, onCheckedChange: (Boolean) -> Any?, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = { onCheckedChange(it) })
        Text(label)
    }
}
