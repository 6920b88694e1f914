/*
 * Draws filter chips for the category groups held by CharMapping, either as one scrolling list of
 * all groups or as tabs over a pager with one page per group. FilterContainer fills the available
 * space with the pager form. Both forms read the current selection from a LiveData in
 * SearchFilterState and draw each chip from it. On a click they list the drawing asset files and
 * pass the group key, category and file names to whenItemSelected. The group index ties
 * categoryGroups, groupTitles and groupKeys together, so the three must line up entry by entry.
 */
package app.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import android.content.Context
import app.actions.SearchFilterState
import app.actions.CharMapping
import app.theme.ThemeColors

val ItemSize = 36.dp
/**
 * Start padding of each chip row; each chip then adds 12dp of its own.
 */
val ItemPadding = 12.dp

@Composable
fun FilterContainer(filters: SearchFilterState) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        FilterPager(filters)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterList(filters: SearchFilterState) {
    val local = CharMapping
    // Null until the LiveData holds a value; each new value recomposes the chips.
    val filterValues by filters.listSelection.observeAsState()

    LazyColumn(modifier = Modifier.padding(top = 5.dp)) {
        // One item per group; fontIndex also indexes groupTitles and groupKeys, so they need at
        // least as many entries as categoryGroups.
        items(count = local.categoryGroups.value.size) { fontIndex ->
            val context = LocalContext.current
            // Belongs to this item's composition and is cancelled when the item leaves it, so work
            // started in it by a click lasts no longer than that.
            val scope = rememberCoroutineScope()
            val categories = local.categoryGroups.value[fontIndex]

            // Empty groups get no title but still emit an empty row.
            if (categories.isNotEmpty()) {
                Text(
                    text = local.groupTitles[fontIndex],
                    color = Color.Gray,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(start = 14.dp, bottom = 0.dp)
                )
            }

            FlowRow(modifier = Modifier.padding(start = ItemPadding)) {
                for (category in categories) {
                    // A chip shows as selected unless its category is in the selection list at
                    // this group index, and every chip does while filterValues is null; with
                    // [["a"], []], chip "a" in group 0 is unselected and chip "b" is selected.
                    val shouldSelect =
                        filterValues?.getOrNull(fontIndex)?.contains(category) != true

                    Box(
                        modifier = Modifier.padding(start = 12.dp, bottom = 12.dp)
                    ) {
                        // The asset folder is listed again on every click, on the thread that
                        // handles the click.
                        FilterChip(
                            selected = shouldSelect,
                            onClick = {
                                val files = AssetsFileSource.getAllDraw(context)

                                filters.whenItemSelected(scope, local.groupKeys[fontIndex], category, files)
                            },
                            label = { Text(category) },
                            enabled = true
                        )

                        // Box stacks the mark over the chip's top-start corner.
                        if (shouldSelect) {
                            CheckMark()
                        }
                    }
                }
            }
        }
    }
}

/**
 * A 12dp accent-colored circle holding a white check, followed by a 4dp spacer.
 */
@Composable
fun CheckMark() {
    Column(modifier = Modifier.wrapContentSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(
            modifier = Modifier
                .background(color = ThemeColors.accent.value, shape = CircleShape)
                .size(12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Turning off font padding keeps the small glyph centered in the 12dp circle.
            Text(
                text = "√",
                fontSize = 9.sp,
                color = Color.White,
                fontWeight = FontWeight.Medium,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                modifier = Modifier.padding(horizontal = 0.dp)
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun FilterPager(filters: SearchFilterState) {
    val local = CharMapping
    // Reads pagerSelection, not the listSelection that FilterList uses.
    val filterValues by filters.pagerSelection.observeAsState()
    val groups = local.categoryGroups.value
    // One page per group; the count comes from the groups read at this composition.
    val pagerState = rememberPagerState { groups.size }
    // The tabs turn the page, as swiping is off.
    androidx.compose.runtime.LaunchedEffect(filters.selectedTab.intValue) { pagerState.scrollToPage(filters.selectedTab.intValue) }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // selectedTab drives both the highlighted tab and, through the effect above, the page
        // shown.
        TabRow(
            containerColor = MaterialTheme.colorScheme.background,
            selectedTabIndex = filters.selectedTab.intValue,
            modifier = Modifier,
            divider = {}
        ) {
            // Tab clicks only write selectedTab; the page follows when the effect above reruns on
            // the new value.
            groups.forEachIndexed { index, _ ->
                Tab(
                    selected = (index == filters.selectedTab.intValue), // 选中状态
                    onClick = {
                        filters.selectedTab.intValue = index
                    }
                ) {
                    Text(text = local.groupTitles[index], textAlign = TextAlign.Center, modifier = Modifier.padding(vertical = 8.dp))
                }
            }
        }

        Spacer(modifier = Modifier.height(5.dp))

        // Swiping is off, so the page changes only through selectedTab.
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = false
        ) { page ->
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            // 动态内容 - 根据当前页显示不同内容
            Box(
                modifier = Modifier

            ) {
                // page stays below groups.size, since the pager count comes from it.
                val categories = groups[page]

                FlowRow(modifier = Modifier.padding(start = ItemPadding)) {
                    for (category in categories) {
                        // Same rule as in FilterList, with page as the group index into
                        // pagerSelection.
                        val shouldSelect =
                            filterValues?.getOrNull(page)?.contains(category) != true

                        Box(
                            modifier = Modifier.padding(start = 12.dp, bottom = 12.dp)
                        ) {
                            // Passes groupKeys[page], so the key order must match categoryGroups.
                            FilterChip(
                                selected = shouldSelect,
                                onClick = {
                                    val files = AssetsFileSource.getAllDraw(context)

                                    filters.whenItemSelected(scope, local.groupKeys[page], category, files)
                                },
                                label = { Text(category) },
                                enabled = true
                            )

                            if (shouldSelect) {
                                CheckMark()
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The app's drawing asset files by name (assets/draw), which a filter chip hands on as the filter's results. */
object AssetsFileSource {
    /**
     * Returns the entry names under assets/draw, or an empty list when the listing comes back
     * null.
     */
    fun getAllDraw(context: Context): List<String> = context.assets.list("draw")?.toList().orEmpty()
}
