/*
 * Builds the segment row. It takes one selection state from the HomeViewModel, the category array,
 * and fixed border and corner sizes, and hands them all to SegmentRowContent inside a
 * SingleChoiceSegmentedButtonRow.
 */
package app.dialog

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.FilterCategory
import com.galterel.shufa.ui.home.HomeViewModel

object SegmentRowHost {

    @Composable
    fun showSegmentRow(viewModel: HomeViewModel, horizontalPadding: Float, verticalPadding: Float) {
        val borderWidth = .5f
        val cornerRadius = 5.0f
        // There is one segment per FilterCategory entry, in declaration order, so an entry's
        // index is its selection value.
        val items = FilterCategory.entries.toTypedArray()
        // remember keeps the object that selectedTab returned on first composition, so every
        // segment reads and writes that same state across recompositions.
        val selectedIndex = remember {
            viewModel.selectedTab
        }
        SingleChoiceSegmentedButtonRow(
            modifier = Modifier.defaultMinSize(minHeight = 30.dp),
            space = 0.5f.dp,
            content = {
                with(SegmentRowContent(items, viewModel, borderWidth, cornerRadius, selectedIndex)) { invoke() }
            }
        )
    }
}
