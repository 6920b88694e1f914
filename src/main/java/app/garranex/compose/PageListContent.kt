/*
 * Draws the search page's group tabs above a horizontal row of the selected works, keeping the
 * selected tab and the row position in step. Group sizes become boundary indices that are handed
 * to LazyRowBuilder. When pageIndex changes, an effect finds the current single selection in
 * selectedWorks, sets the row and column indices from it, and scrolls the row near it. When the
 * row's first visible item changes and expandedState is false, the matching group becomes the
 * selected tab and the tab strip scrolls to that tab.
 */
package app.garranex.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.dialog.ScrollableTabRow
import app.dialog.TabPosition2
import app.theme.ThemeColors
import app.ui.lanrotia.FieldStateUpdater
import app.ui.lanrotia.LazyRowBuilder
import app.ui2.SwitchAction
import com.galterel.shufa.ui.tool.JiziActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.max

// Tab strip (ScrollableTabRow) above a LazyRow of the selected works

@OptIn(ExperimentalComposeUiApi::class)
internal class PageListContent(
    private val listState: LazyListState,
    private val scrollState: ScrollState,
    private val pageState: State<JiziSearchState>,
    private val pageIndex: MutableIntState,
    private val rowIndexState: MutableIntState,
    private val columnIndexState: MutableIntState,
    private val expandedState: MutableState<Boolean>,
    private val actions: CoroutineScope,
    private val activity: JiziActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Nothing inside the Column is drawn until groups are loaded, so a null groupsState
            // leaves it empty.
            if ((pageState.value as JiziSearchState).groupsState.value != null) {
                // checkNotNull throws IllegalStateException if groups exist but selectedWorks is
                // null.
                val selectedWorks =
                    checkNotNull((pageState.value as JiziSearchState).selectedWorks) // 选中的作品
                val groupEntries = (checkNotNull((pageState.value as JiziSearchState).groupsState.value)
                    as Map<*, *>).entries.toList()
                // index of the last item of each group, the final group left out
                val groupEndIndices = mutableListOf<Int>()
                // The fold keeps a running total of group sizes; for sizes 3, 2 and 4 the totals
                // are 3, 5 and 9, which adds indices 2, 4 and 8.
                groupEntries.fold(0) { acc, mutableMapEntry ->
                    val size = (mutableMapEntry.value as List<*>).size + acc
                    groupEndIndices.add(size - 1)
                    size
                }
                // For that example the list becomes 2 and 4; the guard keeps removeAt off an empty
                // list when there are no groups.
                if (groupEndIndices.isNotEmpty()) {
                    groupEndIndices.removeAt(groupEndIndices.size - 1)
                }
                // Keyed on pageIndex, so the effect restarts, cancelling any pending run, each
                // time the page changes.
                LaunchedEffect(pageIndex.intValue) {
                    // short delay before reading the current selection
                    delay(100L)
                    // indexOf returns -1 when the single selection is not in the list, and max
                    // clamps that to 0; a null selectedWorks also gives 0.
                    rowIndexState.intValue =
                        max(
                            (pageState.value as JiziSearchState).selectedWorks?.indexOf(
                                (pageState.value as JiziSearchState).singleState.value
                            ) ?: 0, 0
                        )
                    // Repeats the same clamped lookup and maps that work index to its group with
                    // indexOfGroup.
                    columnIndexState.intValue =
                        (pageState.value as JiziSearchState).indexOfGroup(
                            max(
                                (pageState.value as JiziSearchState).selectedWorks?.indexOf(
                                    (pageState.value as JiziSearchState).singleState.value
                                ) ?: 0, 0
                            )
                        )
                    // Scrolls so the selected work sits one slot in from the start: row 5 scrolls
                    // to item 4, while row 0 stays at item 0.
                    withContext(Dispatchers.Main) {
                        listState.scrollToItem(
                            max(rowIndexState.intValue - 1, 0)
                        )
                    }
                }
                // Shared with TabIndicatorContent; it starts empty, so the bounds check below
                // skips the tab scroll until it holds entries.
                val indicatorOffsetList = remember { mutableStateOf<List<TabPosition2>?>(emptyList()) }
                // remember keeps a single derived state across recompositions, and its value is
                // later read as a Number and used as the row's first visible index.
                val firstVisibleItemIndex = remember {
                    derivedStateOf(
                        SwitchAction(listState, 7)
                    )
                }
                val density = LocalDensity.current
                LaunchedEffect(firstVisibleItemIndex.value) {
                    // While expandedState is true, scrolling the row leaves the tab selection and
                    // tab strip alone.
                    if (!expandedState.value) {
                        columnIndexState.intValue =
                            (pageState.value as JiziSearchState).indexOfGroup((firstVisibleItemIndex.value as Number).toInt())
                        if (columnIndexState.intValue < (indicatorOffsetList.value as List<*>).size) {
                            val v = (indicatorOffsetList.value as List<*>)[columnIndexState.intValue] as TabPosition2
                            // left is taken as dp and converted to pixels with the current
                            // density, because animateScrollTo takes pixels; left 40 at density
                            // 2.5 gives 100.
                            val itemPosition = with(density) { v.left.dp.toPx().toInt() }
                            scrollState.animateScrollTo(
                                itemPosition
                            )
                        }
                    }
                }
                // The selected tab follows columnIndexState, which both effects above and the tabs
                // write.
                ScrollableTabRow(
                    selectedTabIndex = columnIndexState.intValue,
                    modifier = Modifier.wrapContentHeight(),
                    minContentHeight = 0.dp,
                    backgroundColor = ThemeColors.onSecondary.value,
                    contentColor = Color.Unspecified,
                    tabRowDivider = {},
                    tabRowIndicator = { TabIndicatorContent(indicatorOffsetList, columnIndexState).Content(it) },
                    scrollState = scrollState,
                    tabs = { TabRow(
                        groupEntries,
                        columnIndexState,
                        actions,
                        expandedState,
                        listState,
                        pageState
                    ) }
                )
                // The touch handler returns FieldStateUpdater's result cast to Boolean, which
                // tells pointerInteropFilter whether the event was consumed.
                LazyRow(
                    Modifier
                        .fillMaxWidth()
                        .background(ThemeColors.onSurface.value)
                        .padding(horizontal = 5.dp, vertical = 12.dp)
                        .pointerInteropFilter(
                            onTouchEvent = { e -> FieldStateUpdater(
                                10,
                                expandedState
                            )(e) as Boolean }
                        ),
                    state = listState,
                    reverseLayout = false,
                    verticalAlignment = Alignment.CenterVertically,
                    content = LazyRowBuilder(selectedWorks, groupEndIndices, pageState, activity, rowIndexState, columnIndexState)
                )
            }
        }
    }
}
