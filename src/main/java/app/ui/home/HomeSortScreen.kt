/*
 * Builds the home screen's sort bar and the list of singles beneath it with Jetpack Compose, plus
 * helpers that open the single and analysis activities and one that delays a sort action.
 * SortFilterBar reads the view model's sort order, category list, category index, font type and
 * panel flag as Compose state. Three label-and-menu pairs write back to that state, and effects
 * keyed on it call refreshEntries on the IO dispatcher and scroll the list to its top. SingleList
 * draws the category map's entries in a LazyColumn, and AnimatedSinglePanel fades in over the
 * blurred content while panelVisible is true.
 */
package app.ui.home

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.model.BaseDrawViewModel
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity
import com.galterel.shufa.ui.home.HomeViewModel
import app.util3.MiscUtils.lookupValue as localized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.download.ComposeUtils.ThinDivider as Separator
import app.download.ComposeUtils.screenHeightDp
import app.download.ComposeUtils.screenWidthDp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ArrowDropDown
import androidx.compose.material.icons.sharp.ArrowDropUp
import androidx.compose.material3.Icon
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.actions.SearchMode
import app.ui.compose.ComposeContentLambda
import kotlin.math.max
import kotlin.math.min

/**
 * Top-level, so it is shared by every scope that calls restartSortJob: a call from any scope
 * cancels the job another scope left pending.
 */
var sortJob: Job? = null

@Composable
fun SortFilterBar(
    viewModel: HomeViewModel,
    categoryDictMobile: Map<String, MutableList<LanrotiaSingle>>
) {
    // Despite the names, filtering opens the sort menu, sorting opens the category menu and
    // restart opens the font menu; each flag is toggled by its DropdownLabel and cleared on
    // dismiss or pick.
    val filtering = remember { mutableStateOf(false) }
    val sorting = remember { mutableStateOf(false) }
    val restart = remember { mutableStateOf(false) }
    // Rebuilt on each recomposition from the map passed in and handed unchanged to SingleList.
    val allSingles = categoryDictMobile.entries.toList()
    val scope = rememberCoroutineScope()
    val surfaceColor = MaterialTheme.colorScheme.surfaceVariant
    val listState = rememberLazyListState()
    val menuBackground = MaterialTheme.colorScheme.background
    val lazyListState = listState

    // These remember calls keep the view model's own state objects, not copies of their values. A
    // menu writing viewModel.fontType or categoryIndex therefore shows up here, and these keys
    // also drive the refreshEntries effect.
    val displayList = remember { viewModel.sortOrder }
    val categories = remember { viewModel.categories }
    val sortType = remember { viewModel.fontType }
    val currentIndex = remember { viewModel.categoryIndex }
    // Set to true by a pick in the category or font menu; it tells the effect below that the index
    // change came from the user.
    val firstTime = remember { mutableStateOf(false) }
    // Clamps the stored index into the list's range before indexing, so -1 gives 0 and 9 with five
    // categories gives 4; this holds only while the list has at least one entry.
    val currentCategory =
        categories.value[min(max(currentIndex.intValue, 0), categories.value.lastIndex)]

    // A category or font picked in the menus narrows the sections shown.
    LaunchedEffect(sortType.value, currentIndex.intValue) { launch(Dispatchers.IO) { viewModel.refreshEntries() } }

    val sortedListRef = remember { mutableStateOf(viewModel.singlesData.value.value) }
    var processedList by remember { mutableStateOf(displayList.value) }

    // Remembers the last index that caused a scroll; it starts at -1 so the first pick always
    // differs from it.
    val clearFilterOnSelect = remember { mutableIntStateOf(-1) }
    val scrolling = remember { mutableStateOf(false) }

    // Back to the top whenever the data or the sort order changes
    LaunchedEffect(categoryDictMobile, displayList.value) {
        processedList = displayList.value
        lazyListState.scrollToItem(0)
    }

    // A selection in one of the menus moves the list back to its start
    LaunchedEffect(currentIndex.intValue, unboxFlag(firstTime)) {
        // Scrolls only when the change came from a menu and is to an index not scrolled for yet.
        // Picking category 2 from the start scrolls and records 2. Picking 2 again, or picking a
        // font while 2 is recorded, leaves the position alone.
        if (unboxFlag(firstTime) && clearFilterOnSelect.intValue != currentIndex.intValue) {
            scrolling.value = true
            clearFilterOnSelect.intValue = currentIndex.intValue
            lazyListState.scrollToItem(0)
            scrolling.value = false
        }
        // Clearing the flag changes a key and restarts the effect once more; on that pass the
        // condition is false, so it only clears the flag again.
        firstTime.value = false
    }

    val blurState = remember { viewModel.panelVisible }
    // Animates between 0 and 5 as the panel flag flips; the value is used as dp in the blur
    // modifier below.
    val blurAmount = animateFloatAsState(
        targetValue = if (blurState.value) 5f else 0f,
        label = "blur"
    )

    // The panel is declared after the Column in the same Box, so it is drawn on top of the blurred
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // Content is blurred while the panel is shown
        Column(modifier = Modifier.blur(blurAmount.value.dp)) {
            // Sort, category and font menus
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(36.dp)
                    .fillMaxWidth()
                    .background(surfaceColor)
                    .padding(start = 8.dp, end = 10.dp)
            ) {
                Box(modifier = Modifier.fillMaxHeight().wrapContentWidth()) {
                    val sort = displayList.value
                    // SortLabels.labels() returns the object itself; the order flag goes in as the
                    // ascending parameter, and a fixed suffix follows the label.
                    DropdownLabel(
                        "${SortLabels.labels().getValue(sort.field, sort.order)}排序",
                        filtering,
                        Modifier.fillMaxHeight().wrapContentWidth(),
                        LabelStyle(menuTextStyle(), MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                    DropdownMenu(
                        expanded = filtering.value,
                        onDismissRequest = { filtering.value = false },
                        modifier = Modifier
                            .fixedWidth(menuWidth)
                            .background(menuBackground)
                    ) {
                        SortMenuItems(viewModel, filtering)
                    }
                }

                Box(modifier = Modifier.fillMaxHeight().wrapContentWidth()) {
                    // The category label passes a 100dp cap, so a long name stays on one line and
                    // ends in an ellipsis.
                    DropdownLabel(
                        currentCategory,
                        sorting,
                        Modifier.fillMaxHeight().wrapContentWidth(),
                        LabelStyle(menuTextStyle(), MaterialTheme.colorScheme.onSurfaceVariant),
                        100.dp
                    )
                    // Caps the menu at half the screen height, so with an 800dp screen a long
                    // category list scrolls inside 400dp.
                    val screenHeight = screenHeightDp()
                    DropdownMenu(
                        expanded = sorting.value,
                        onDismissRequest = { sorting.value = false },
                        modifier = Modifier
                            .fixedWidth(menuWidth)
                            .heightIn(max = screenHeight / 2)
                            .background(menuBackground)
                    ) {
                        // A pick stores the index in the view model's state, marks it as a user
                        // choice for the scroll effect and closes the menu.
                        categories.value.forEachIndexed { index, name ->
                            DropdownMenuItem(
                                text = { Text(name) },
                                onClick = {
                                    currentIndex.intValue = index
                                    firstTime.value = true
                                    sorting.value = false
                                }
                            )
                        }
                    }
                }

                Box(modifier = Modifier.fillMaxHeight().wrapContentWidth()) {
                    // A font key missing from the map gives an empty label instead of failing.
                    val fontName = viewModel.fontNames.value[sortType.value] ?: ""
                    // The entry with that exact name is shown as the localized pair passed here
                    // instead of its own text.
                    val fontLabel = if (fontName == "全部") localized("字体", "字體") else fontName
                    DropdownLabel(
                        fontLabel,
                        restart,
                        Modifier.fillMaxHeight().wrapContentWidth(),
                        LabelStyle(menuTextStyle(), MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                    val screenHeight = screenHeightDp()
                    DropdownMenu(
                        expanded = restart.value,
                        onDismissRequest = { restart.value = false },
                        modifier = Modifier
                            .fixedWidth(menuWidth)
                            .heightIn(max = screenHeight / 2)
                            .background(menuBackground)
                    ) {
                        // Writing fontType changes the key of the refreshEntries effect, so the
                        // entries are reloaded for the new font.
                        viewModel.fontNames.value.forEach { (key, name) ->
                            DropdownMenuItem(
                                text = { Text(name) },
                                onClick = {
                                    viewModel.fontType.value = key
                                    firstTime.value = true
                                    restart.value = false
                                }
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.weight(1f))

                // Opens the panel of collected singles
                OutlinedButton(
                    onClick = { viewModel.panelVisible.value = true },
                    modifier = Modifier.defaultMinSize(15.dp, 15.dp),
                    shape = MaterialTheme.shapes.small,
                    border = BorderStroke(0.5.dp, Color.LightGray),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 3.dp)
                ) {
                    // Shows how many singles are in the view model's singleList.
                    Text("${viewModel.singleList.size}")
                }
            }

            Separator()

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxSize()
            ) {
                // Receives the same LazyListState the effects above scroll, which is how a menu
                // pick returns this list to its first item.
                SingleList(allSingles, viewModel, lazyListState)
            }
        }

        val context = LocalContext.current
        AnimatedSinglePanel(
            viewModel = viewModel,
            singles = viewModel.singleList,
            selectedSingle = viewModel.selectedSingle,
            // Opening the analysis also closes the panel, which has no other way to close.
            onSelect = { viewModel.panelVisible.value = false; context.openAnalyzeActivity(it) }
        )
    }
}

/**
 * Reading value during composition subscribes the caller, so a key built from it is re-read when
 * the flag changes.
 */
fun unboxFlag(flag: MutableState<Boolean>): Boolean = flag.value

@Composable
fun SingleList(
    list: List<Map.Entry<String, MutableList<LanrotiaSingle>>>,
    viewModel: HomeViewModel,
    state: LazyListState
) {
    val sortOrder = viewModel.sortOrder.value
    val screenWidth = screenWidthDp()

    LazyColumn(
        state = state,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // The sort field is read from the view model on each recomposition and passed with the
        // screen width. The content lambda is invoked with the LazyColumn's scope as its receiver,
        // so its items become this list's rows.
        HomeSectionsContent(list, viewModel, screenWidth, sortOrder.field).invoke(this)
    }
}

@Composable
fun AnimatedSinglePanel(
    viewModel: BaseDrawViewModel,
    singles: List<LanrotiaSingle>,
    selectedSingle: LanrotiaSingle,
    onSelect: (LanrotiaSingle) -> Unit
) {
    // The panel's visible flag is the view model's own state, the same object the sort bar's
    // button sets and onSelect clears.
    val visible = remember { viewModel.panelVisible }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val selectedIndex = remember { viewModel.detailMode }

    LaunchedEffect(unboxVisible(selectedIndex)) {
    }

    LaunchedEffect(visible.value) {
    }

    // The Row fades in and out with the panel flag instead of appearing at once.
    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.surface.copy(alpha = 0.9f)
                )
                .border(
                    width = 1.dp,
                    brush = SolidColor(Color.LightGray),
                    shape = RoundedCornerShape(5.dp, 5.dp, 0.dp, 0.dp)
                )
        ) {
            // While fading out the flag is already false, so the button is removed as soon as the
            // exit starts.
            if (visible.value) {
                // Passes the selectedSingle given when this composable was called.
                TextButton(onClick = { onSelect(selectedSingle) }) {
                    Text("大图")
                }
            }
        }
    }
}

/**
 * Like unboxFlag: reading the state in composition lets it serve as a key that follows the flag.
 */
fun unboxVisible(visible: MutableState<Boolean>): Boolean = visible.value

fun Context.openAnalyzeActivity(single: LanrotiaSingle) {
    val intent = Intent(this, SingleAnalyzeActivity::class.java)
    // The extra key is the class's simple name and the value is only the single's id; the activity
    // that receives it must read the same key.
    intent.putExtra(LanrotiaSingle::class.simpleName, single.id)
    startActivity(intent)
}

fun Context.openSingleActivity(single: LanrotiaSingle, all: List<LanrotiaSingle>) {
    val intent = Intent(this, SingleActivity::class.java)
    // The full list goes through SingleActivity's shared property, not the intent, and it is set
    // before startActivity so it is in place when the activity reads it. indexOf gives the first
    // match, or -1 for a single not in the list.
    SingleActivity.singleList = all
    intent.putExtra("selectedIndex", all.indexOf(single))
    startActivity(intent)
}

// Cancels the pending job and runs the action on the main thread after the delay
fun CoroutineScope.restartSortJob(
    delayMs: Long,
    onStart: () -> Unit
) {
    // Cancelling first means only the latest call survives. With a 300 ms delay, calls at 0 ms and
    // 100 ms run onStart once, at about 400 ms; the cancelled job stops inside delay and never
    // calls onStart.
    sortJob?.cancel()
    sortJob = launch(Dispatchers.Main) {
        delay(delayMs)
        onStart()
    }
}

/** Width of the sort bar's menus. */
val menuWidth = 150.dp

/**
 * Sets an exact width, so every menu in the sort bar is menuWidth wide whatever its items contain.
 */
fun Modifier.fixedWidth(width: Dp) = width(width)

/**
 * Shared by every label in the sort bar so they all use the theme's bodyMedium text.
 */
@Composable
fun menuTextStyle(): TextStyle = MaterialTheme.typography.bodyMedium

/** Text style and colour of a menu label in the sort bar. */
class LabelStyle(val textStyle: TextStyle, val color: Color)

/** A menu label of the sort bar: the text and an arrow; a tap opens or closes the menu. */
@Composable
fun DropdownLabel(text: String, expanded: MutableState<Boolean>, modifier: Modifier, style: LabelStyle, maxWidth: Dp = Dp.Unspecified) {
    /**
     * A tap flips the state the caller passed in, so the matching DropdownMenu, which reads the
     * same state, opens or closes.
     */
    Row(modifier.clickable { expanded.value = !expanded.value }.padding(horizontal = 3.dp), verticalAlignment = Alignment.CenterVertically) {
        // With the default Dp.Unspecified the width has no cap; a given cap keeps the text on one
        // line with an ellipsis.
        Text(text, Modifier.widthIn(max = maxWidth), style = style.textStyle, color = style.color, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // The arrow follows the same state, pointing up while the menu is open.
        Icon(if (expanded.value) Icons.Sharp.ArrowDropUp else Icons.Sharp.ArrowDropDown, null, tint = style.color)
    }
}

/** The label of the sort order: the field's title, with an arrow when it descends. */
object SortLabels {
    fun labels() = this

    /**
     * A descending order appends the arrow, so a field sorted with ascending false shows its title
     * followed by "↓".
     */
    fun getValue(field: SearchMode, ascending: Boolean) = localized(field.simplifiedTitle, field.traditionalTitle) + if (ascending) "" else "↓"
}

/** The sort menu: one row per order with its count (ComposeContentLambda kind 7). */
@Composable
fun ColumnScope.SortMenuItems(viewModel: HomeViewModel, expanded: MutableState<Boolean>) {
    // Calls the lambda with this ColumnScope as its receiver, so the rows are laid out in the
    // DropdownMenu's column, and passes the expanded state along with the view model.
    ComposeContentLambda(7, viewModel, expanded).invoke(this, null, null)
}
