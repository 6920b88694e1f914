/*
 * Draws a slightly shrunk checkbox for one character and passes each toggle, with that character,
 * to the filter state through MultiCaseFunction1.
 */
package app.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import app.ui2.MultiCaseFunction1
import app.actions.SearchFilterState

@Composable
fun CharacterCheckbox(
    selected: State<String?>,
    char: String,
    onChanged: SearchFilterState
) {
    val modifier = Modifier
        .scale(0.95f)
        .padding(0.dp)
    // selected must hold a non-null string or !! throws, and the box is ticked when that string
    // contains char as a substring.
    Checkbox(
        checked = selected.value!!.contains(char),
        onCheckedChange = { MultiCaseFunction1(14, onChanged, char)(it) },
        modifier = modifier
    )
}
