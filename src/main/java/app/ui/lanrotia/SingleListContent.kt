/*
 * Draws the body of a work's character list: a header with the count and a sort control, a lazy
 * list below it, and a selection panel drawn over both. The sort button and the DropdownMenu share
 * menuExpanded. The button toggles it, dismissal clears it and SortMenuItems receives it. The list
 * is rebuilt under a key whenever the view model's order type or display mode changes. The scroll
 * state is created by the caller and passed in, so it outlives each rebuild.
 */
package app.ui.lanrotia

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.download.localizeText
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.ui.home.AnimatedSinglePanel
import app.ui2.MultiCaseFunction1
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel

class SingleListContent(
    val viewModel: AllSingleViewModel,
    val work: LanrotiaWork,
    val menuExpanded: MutableState<Boolean>,
    val listState: LazyListState,
    val spacing: Float,
    val context: Context,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Only the top inset from innerPadding is applied, and the bottom and side padding values
        // are not used here.
        Box(
            modifier = Modifier
                .padding(top = innerPadding.calculateTopPadding())
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
            contentAlignment = Alignment.TopStart
        ) {
            // The panel comes after this Column inside the same Box, so it is drawn on top of the
            // header and the list.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ComposeUtils.Divider()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The count is wrapped in HTML font and big tags, so a localized label L and a
                    // singleCount of 42 give the markup "L <font color=...><big>42</big></font>".
                    // That markup is then turned into styled text at 13 sp.
                    Text(
                        text = ComposeUtils.htmlToAnnotatedString(
                            fontSize = 13.sp,
                            html = localizeText("single_zi") +
                                " <font color=\"#800000\"><big>" +
                                work.singleCount.toString() +
                                "</big></font>"
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 13.sp
                    )
                    // The button and the menu share this wrapping Box, so the DropdownMenu is
                    // placed relative to the sort button.
                    Box(
                        modifier = Modifier.wrapContentSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // --- Sorting Button ---
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .clip(RoundedCornerShape(3.dp))
                                .clickable {
                                    // A tap flips the flag, so tapping while the menu is open
                                    // closes it again.
                                    menuExpanded.value = !menuExpanded.value
                                }
                                .padding(horizontal = 3.dp, vertical = 2.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Icon(
                                painter = ComposeUtils.painterResource(R.drawable.ic_sort),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = ThemeColors.outline.value
                            )
                            HorizontalSpace(2.dp)
                            // The label is the current order type's get() result followed by a
                            // fixed suffix. orderType is read here, so the label updates when the
                            // order changes.
                            Text(
                                text = "${(viewModel.orderType.value).get()}排序",
                                color = ThemeColors.outline.value,
                                fontSize = 13.5.sp
                            )
                        }

                        // --- Dropdown Menu ---
                        DropdownMenu(
                            expanded = menuExpanded.value,
                            onDismissRequest = { menuExpanded.value = false },
                            modifier = Modifier
                                .crop(ThemeDefaults.smallSpacing)
                                .background(MaterialTheme.colorScheme.surface)
                        ) {
                            // A new SortMenuItems is built on every recomposition and invoked at
                            // once, with the menu's content scope as its receiver. It gets the
                            // same menuExpanded state that the button toggles and the dismiss
                            // handler clears.
                            SortMenuItems(
                                viewModel = viewModel,
                                showSortMenu = menuExpanded
                            )(this)
                        }
                    }
                }
                // Reading both states here makes this composable recompose whenever either one
                // changes, and the key below depends on that.
                val displayMode = viewModel.displayMode.value
                val currentOrder = viewModel.orderType.value
                // key throws away the LazyColumn subtree and builds it again when the order or
                // display mode changes, which drops item state remembered under the old
                // arrangement. listState comes from outside the key, so the same object is reused.
                key(currentOrder, displayMode) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        content = WorkListContent2(viewModel, spacing, context, 0)
                    )
                }
            }
            // The list cast is unchecked for its element type. selectedSingle must be non-null
            // when this runs, because casting null to the non-null LanrotiaSingle throws.
            AnimatedSinglePanel(
                viewModel = viewModel,
                singles = viewModel.loadState.value as List<LanrotiaSingle>,
                selectedSingle = viewModel.selectedSingle.value as LanrotiaSingle,
                onSelect = MultiCaseFunction1(5, context, viewModel)::invoke
            )
        }
    }
}
