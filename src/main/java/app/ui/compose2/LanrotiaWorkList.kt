/*
 * Fills the screen content area with a surface-coloured column: a thin divider on top, then a lazy
 * list. The list's items are supplied by the callable that MultiCaseFunction1 builds from the
 * works map and the activity. Only the top inset of the given padding is applied.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import app.download.ComposeUtils
import app.ui2.MultiCaseFunction1
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity
import androidx.compose.runtime.MutableState
import java.util.LinkedHashMap

/**
 * Each group maps to its works (the toggles' states are the view model's); LinkedHashMap keeps insertion order, so
 * rows keep a stable order.
 */
class LanrotiaWorkList(val works: LinkedHashMap<*, *>, val activity: LanrotiaSettingsActivity) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The bottom padding value is not used, so the column extends to the bottom of the space
        // it is given.
        Column(modifier = Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ComposeUtils.ThinDivider()
            // The LazyListScope is passed to the callable returned by MultiCaseFunction1, and that
            // callable adds every item; this class adds no items itself.
            LazyColumn(content = { MultiCaseFunction1(9, works, activity)(this) })
        }
    }
}
