package app.ui.lanrotia

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util3.StorageUtils
import app.download.ComposeUtils
import app.theme.ThemeColors
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

class SectionDropdownContent(
    private val viewModel: LanrotiaViewModel,
    private val sectionState: MutableState<Boolean>,
    private val listState: LazyListState,
    private val showState: MutableState<Boolean>,
) {
    @androidx.compose.runtime.Composable
    fun ColumnScope.invoke() {
        val sectionList =
            (viewModel.groupedItems.value as Map<out Any?, List<LanrotiaSingle>>).keys
        // Lists every key of the grouped items as a clickable row, colored by its index through
        // ThemeColors.errorContainer, with a thin divider between rows.
        sectionList.forEachIndexed { idx, sectionKey ->
            val itemCount = (viewModel.groupedItems.value as Map<out Any?, List<LanrotiaSingle>>)[sectionKey]?.size ?: 0
            // Clicking builds ActionLambda kind 0, with sectionState as the search bar flag that
            // shifts the target by one and showState as the flag cleared after the scroll is
            // launched.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ActionLambda(viewModel, sectionState, listState, sectionKey, showState)),
            ) {
                // Keys must be non-null here; the text is the section's display text followed by
                // the count wrapped by wrapSmall, parsed as HTML into annotated text at 15 sp.
                Text(
                    text = ComposeUtils.htmlToAnnotatedString(
                        15.sp,
                        "${toDisplayText(sectionKey!!)}${StorageUtils.wrapSmall(itemCount)}",
                    ),
                    modifier = Modifier.wrapContentWidth().padding(horizontal = 12.dp, vertical = 6.dp).padding(end = 6.dp),
                    color = Color(ThemeColors.errorContainer(idx).toULong()),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // Map keys are unique, so only the final row skips the divider.
            if (sectionKey != sectionList.last()) {
                ComposeUtils.ThinDivider(12.dp)
            }
        }
    }
}
