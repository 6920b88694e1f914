/*
 * Draws one history entry at a given position in a lazy row. The entry's text is shown on a single
 * line and reports that entry to the click callback when tapped. A thin vertical divider follows
 * every entry except the last. The entry is looked up in one list, and the last-entry check is
 * made against the second list.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galterel.shufa.data.HistoryLog

internal class HistoryLogItem(
    private val logs: List<HistoryLog>,
    private val allLogs: List<HistoryLog>,
    private val onItemClick: (HistoryLog) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, position: Int) {
        // The position must be a valid index into logs, or the lookup throws.
        val log = logs[position]
        // The modifier order sets the tap area. Because clickable comes before the padding, the
        // whole padded area responds to taps. The clip comes after the padding, so it rounds only
        // the inner text area.
        Text(
            text = log.text,
            modifier = Modifier
                .wrapContentSize()
                .clickable(onClick = { onItemClick(log) })
                .padding(3.dp, 1.dp)
                .clip(RoundedCornerShape(3.dp)),
            color = MaterialTheme.colorScheme.tertiaryContainer,
            fontSize = 14.sp,
            maxLines = 1
        )
        // Separator between entries, left out after the last one
        if (position != allLogs.lastIndex) {
            VerticalDivider(
                modifier = Modifier.height(10.dp).padding(horizontal = 3.dp),
                thickness = 0.5f.dp
            )
        }
    }
}
