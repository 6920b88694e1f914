/*
 * Emits one segmented button per FilterCategory into a single-choice row. The selection lives in a
 * shared MutableIntState: a click writes its index there, and each button compares against it on
 * recomposition. Each label observes the HomeViewModel's LiveData for its own category, so label
 * text follows that value.
 */
package app.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.actions.FilterCategory
import com.galterel.shufa.ui.home.HomeViewModel

class SegmentRowContent(
    private val items: Array<FilterCategory>,
    private val viewModel: HomeViewModel,
    private val borderWidth: Float,
    private val cornerRadius: Float,
    private val selectedIndex: MutableIntState
) {
    @Composable
    operator fun SingleChoiceSegmentedButtonRowScope.invoke() {
        items.forEachIndexed { index, item ->
            val resources = viewModel.segmentValues.liveData(item).observeAsState()

            // One color drives both border and label: theme primary for the selected index,
            // otherwise dark gray at 90% alpha.
            val activeColor =
                if (selectedIndex.intValue == index) MaterialTheme.colorScheme.primary else Color.DarkGray.copy(
                    alpha = 0.9f
                )
            SegmentedButton(
                modifier = Modifier.defaultMinSize(minHeight = 20.dp),
                selected = (index == selectedIndex.intValue),
                onClick = remember(index) { { selectedIndex.intValue = index } },
                border = BorderStroke(borderWidth.dp, activeColor),

                shape = SegmentedButtonDefaults.itemShape(
                    index,
                    items.size,
                    RoundedCornerShape(cornerRadius.dp)
                ),
                icon = Sink.segmentIcon,
                label = { SegmentLabel(resources = resources, activeColor, item) }
            )

        }


    }


}
