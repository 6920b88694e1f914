/*
 * Shows a centred range slider for the currently selected JinMode tab, reading its range from the
 * state ItemStateHelper returns for that mode. The mode comes from pageIndex rather than the page
 * argument, so every composed page shows the slider for the selected tab.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.security.SecurityUtils
import app.ui2.MultiCaseFunction1

internal class PagerPageContent(
    private val pageIndex: MutableIntState,
) {
    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        // pageIndex must be a valid position in JinMode.tabs, otherwise the lookup throws.
        val mode = JinMode.tabs[pageIndex.intValue]
        val state = ItemStateHelper.getItemState(mode)
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            val value = state.value
            // Keyed on state and mode, so switching tabs builds a new MultiCaseFunction1 bound to
            // the new mode's state.
            val onValueChange = remember(state, mode) { MultiCaseFunction1(20, state, mode) }
            SecurityUtils.RangeSlider(
                range = value,
                onValueChange = onValueChange,
                valueRange =
                    when (mode.ordinal) {
                        // The allowed values follow the ordinal: 1 uses charCountOptions, 2
                        // insetGapOptions, 4 singleGapOptions; any other ordinal gets an empty
                        // list.
                        1 -> JinMode.charCountOptions
                        2 -> JinMode.insetGapOptions
                        4 -> JinMode.singleGapOptions
                        else -> emptyList()
                    },
            )
        }
    }
}
