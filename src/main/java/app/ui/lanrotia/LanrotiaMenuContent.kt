/*
 * Draws two title-bar controls: a visibility toggle and an order dropdown. The first image flips
 * the visibility holder on each click and shows a different drawable for each state. The second
 * image and the DropdownMenu share the view model's isLoading holder. It is flipped through
 * StateToggleAction both on a click and on dismissal, and it also dims the image's tint while the
 * menu is open. The menu's rows come from LanrotiaMenuItems, which hands the selected-order holder
 * on to DropdownItemsContent.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.ColumnScope
import lanrotia.search.LanrotiaOrderType
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galterel.shufa.R
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import app.ui.compose.StateToggleAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

@Composable
fun LanrotiaMenuContent(
    visibility: MutableState<Boolean>,
    expanded: MutableState<*>,
    viewModel: LanrotiaViewModel
) {
    val isLoading = remember { viewModel.isLoading }
    Image(
        painter = painterResource(
            if (visibility.value) {
                // The white drawable is shown while visibility is true, and the plain button
                // drawable while it is false.
                R.drawable.white_button
            } else {
                R.drawable.button
            }
        ),
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.tertiary),
        contentDescription = null,
        modifier = Modifier
            .size(30.dp)
            .padding(horizontal = 5.5.dp)
            .clickable { visibility.value = !visibility.value }
    )
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .padding(end = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.list_color),
            colorFilter = ColorFilter.tint(if (isLoading.value) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.tertiary),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .padding(horizontal = 5.5.dp)
                .clickable(onClick = remember { @Suppress("UNCHECKED_CAST") StateToggleAction(15, isLoading as MutableState<Any?>) })
        )
        // The menu opens and closes with isLoading, and dismissing it runs a separate
        // StateToggleAction on the same holder, built with 16 instead of 15.
        DropdownMenu(
            expanded = isLoading.value,
            onDismissRequest = remember { @Suppress("UNCHECKED_CAST") StateToggleAction(16, isLoading as MutableState<Any?>) },
            modifier = Modifier
                .widthIn(max = 200.dp)
                .background(MaterialTheme.colorScheme.surface)
                .wrapContentSize()
        ) {
            LanrotiaMenuItems(expanded, isLoading, viewModel)
        }
    }
}

/**
 * The order dropdown of the title bar: one row per order (DropdownItemsContent). [expanded] is the
 * selected order (the view model's settings, as WorkScreenLambda hands it on); [isLoading] opens it.
 */
@Composable
fun ColumnScope.LanrotiaMenuItems(
    expanded: MutableState<*>,
    isLoading: MutableState<Boolean>,
    viewModel: LanrotiaViewModel
) {
    // Because of type erasure, this cast never fails by itself; a ClassCastException can only
    // arise where a value read from the holder is used as a LanrotiaOrderType. The returned
    // content is run with this ColumnScope as its receiver.
    @Suppress("UNCHECKED_CAST")
    DropdownItemsContent(expanded as MutableState<LanrotiaOrderType>, isLoading, viewModel)(this)
}
