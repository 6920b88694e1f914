/*
 * A Compose screen that shows the search results for each key as a strip of image tiles, lets the
 * user narrow them by work and by a second filter, re-runs the search, and opens a puzzle from the
 * chosen items. The activity owns a JiziViewModel whose observable state (pageIndex,
 * showWorkSheet, sequence, isLoading, puzzleItems, workCounts) is read by the composables here and
 * by the helper lambdas from app.garranex.compose, which are handed the activity to reach it.
 * onCreate marks loading, shows the progress dialog and starts HistoryLoadCoroutine on the IO
 * dispatcher. Each press of the search button increments sequence, which rebuilds the keyed result
 * area and runs updateCounts again. openPuzzle saves history on IO, then switches to Main to open
 * the puzzle.
 */
package com.galterel.shufa.ui.tool

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.lanrotia.dao.WorkRepository as LanrotiaRepo
import lanrotia.search.LanrotiaOrderSettings as WorkCatalog
import coil.compose.AsyncImage
import coil.util.CoilUtils
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.view.BaseComposeActivity
import coil.request.ImageRequest
import coil.compose.AsyncImagePainter
import app.garranex.compose.HistoryLoadCoroutine
import app.garranex.compose.JiziDropdownContent
import app.garranex.compose.ScreenContentLambda
import androidx.compose.runtime.currentComposer
import app.garranex.compose.LazyColumnContent
import app.garranex.compose.OpenPuzzleLambda
import app.garranex.compose.PageListContent
import app.garranex.compose.SheetContent
import kotlinx.coroutines.withContext
import app.garranex.compose.JiziSearchState as JiziItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util3.RecordUtils.workType as scriptStyle
import app.util3.RecordUtils.colorForType as styleColor
import app.theme.AppTheme
import app.theme.selectionColor
import app.theme.ThemeColors
import app.download.ComposeUtils.htmlToAnnotatedString as htmlAnnotatedString
import app.download.ComposeUtils.painterResource as imagePainter
import app.download.localizeText as localized
import app.download.ComposeUtils.clickable as noRippleClickable
import app.download.ComposeUtils.screenHeightDp
import app.download.ComposeUtils.screenWidthDp
import app.ui.lanrotia.HorizontalSpace

class JiziActivity : BaseComposeActivity() {
    /**
     * Delegated to viewModels(), so the same JiziViewModel is created on first access and kept
     * across configuration changes; every composable and lambda that reaches it through the
     * activity shares its state.
     */
    val viewModel: JiziViewModel by viewModels()

    @Composable
    override fun Content() {
        AppTheme {
            // The screen body is delegated to ScreenContentLambda, invoked in place with the
            // current composer inside AppTheme, so it composes as part of this call and picks up
            // the theme.
            ScreenContentLambda(this@JiziActivity, 1).invoke(currentComposer, 0)
        }
    }

    /**
     * Draws one key tile. It is highlighted when its index equals viewModel.pageIndex, and tapping
     * it writes index to pageIndex, which moves the highlight and switches the page shown by
     * ItemList.
     */
    @Composable
    fun CategoryItem(
        index: Int,
        item: JiziItem,
        itemWidth: Dp
    ) {
        val isSelected = index == viewModel.pageIndex.intValue
        // 统计所有分组下的条目数
        val groups = item.groupsState.value
        // With groups {a: 3 items, b: 2 items}, count is 5 and the label becomes
        // key<small>(5)</small>; a null groupsState leaves count at 0.
        var count = 0
        if (groups != null) {
            for (entry in groups.entries) {
                count += entry.value.size
            }
        }
        // The tile is 15dp taller than it is wide, e.g. 70 by 85dp with ItemWidth, so the label
        // has room below the image, which takes the remaining height through weight(1f).
        val sizeModifier = Modifier
            .width(itemWidth)
            .height(itemWidth + 15.dp)
        // The highlight background comes before clickable and padding, so it and the tap target
        // cover the whole tile, padding included.
        Column(
            modifier = (if (isSelected)
                sizeModifier.background(MaterialTheme.colorScheme.selectionColor, RoundedCornerShape(3.dp))
            else
                sizeModifier)
                .clickable { viewModel.pageIndex.intValue = index }
                .padding(horizontal = 7.dp, vertical = 5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The request is rebuilt on each recomposition from singlePath, so a change of path
            // loads the new image.
            val request = ImageRequest.Builder(this@JiziActivity).data(item.singlePath).build()
            val imageModifier = Modifier
                .fillMaxWidth()
                .weight(1f)
            // While item.loading is true the image slot shows a thin outline, so an empty or
            // failed image still marks the tile's area.
            val borderModifier = if (item.loading)
                imageModifier.border(1.dp, MaterialTheme.colorScheme.outlineVariant)
            else
                imageModifier
            // onState sets item.loading for every state other than Success, so loading, empty and
            // error states all keep the outline and only a finished image removes it.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = borderModifier
                    .padding(vertical = 2.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .clipToBounds(),
                onState = { state -> item.loading = state !is AsyncImagePainter.State.Success },
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.height(1.dp))
            // 按作品书体取文字颜色
            val work = LanrotiaRepo.findWorkById(item.singleState.value.workId)
            // When findWorkById returns null or scriptStyle gives null, workColor stays null and
            // the label falls back to onSurface; otherwise styleColor chooses the colour for that
            // style, given onSurfaceVariant as its second argument.
            val style = if (work != null) scriptStyle(work) else null
            val workColor: Color? = if (style == null) {
                null
            } else {
                styleColor(style, MaterialTheme.colorScheme.onSurfaceVariant)
            }
            val baseColor = workColor ?: MaterialTheme.colorScheme.onSurface
            val text = "${item.key}<small>($count)</small>"
            val annotated = htmlAnnotatedString(16.sp, text)
            // usingFallback overrides the style colour with primary and adds an underline, so
            // those keys stand out whatever their work.
            val color = if (item.usingFallback) MaterialTheme.colorScheme.primary else baseColor
            val decoration = if (item.usingFallback) TextDecoration.Underline else null
            // One line with an ellipsis keeps a long key from making the tile taller.
            Text(
                text = annotated,
                color = color,
                fontSize = 16.sp,
                textDecoration = decoration,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    /**
     * Shows the page for the key at pageIndex. The remembered states carry no key of their own,
     * but ItemList sits inside key(viewModel.sequence) in MainContent, so all of them go back to
     * their defaults after each search.
     */
    @Composable
    fun ItemList(items: List<JiziItem>) {
        // This remembers the viewModel's own state object and not a copy, so a tap in CategoryItem
        // is seen here and selectedItem is derived again.
        val selectedIndex = remember { viewModel.pageIndex }
        val listState = rememberLazyListState()
        val selectedGroup = remember { mutableIntStateOf(0) }
        // items[selectedIndex] is read directly, so selectedIndex must stay within the bounds of
        // items. The remember is keyed on items, so it is recreated whenever a new list arrives.
        val selectedItem = remember(items) { derivedStateOf { items[selectedIndex.intValue] } }
        val expanded = remember { mutableStateOf(false) }
        val lineCount = remember { mutableIntStateOf(0) }
        val rowIndex = remember { mutableIntStateOf(0) }
        val scrollState = rememberScrollState()
        val scope = rememberCoroutineScope()
        // The page fades in only once the selected item's groupsState is non-null, and fades out
        // if it becomes null again.
        AnimatedVisibility(
            visible = selectedItem.value.groupsState.value != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // PageListContent is given all the shared list, scroll, row, group and menu states,
            // and is invoked with the AnimatedVisibility scope as its receiver.
            PageListContent(listState, scrollState, selectedItem, selectedIndex, rowIndex, selectedGroup, expanded, scope, this@JiziActivity)(this)
        }
    }

    @Composable
    fun SheetMenu(
        expanded: Boolean,
        onDismiss: () -> Unit,
        content: @Composable () -> Unit
    ) {
        // The menu is clipped before its background is drawn, so the rounded corners show, and its
        // height is capped at half the screen height.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismiss,
            modifier = Modifier
                .padding(top = 2.dp)
                .clip(MaterialTheme.shapes.small)
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .heightIn(max = screenHeightDp() * 0.5f)
        ) {
            content()
        }
    }

    /**
     * A RowScope extension, so weight(1f) lets the bar take the width the search button leaves.
     * Its two toggles each tint their icon and text onSurfaceVariant while open and onSurface
     * while closed.
     */
    @Composable
    fun RowScope.FilterBar() {
        // 控制作品弹窗与书家下拉菜单显示状态
        val showWorkSheet = remember { viewModel.showWorkSheet }
        val showAuthorMenu = remember { mutableStateOf(false) }
        val spSize = 17.sp
        val iconSize = 22.dp
        val unSelColor1 = MaterialTheme.colorScheme.onSurface
        val unSelColor2 = MaterialTheme.colorScheme.onSurfaceVariant
        Row(
            modifier = Modifier
                .clip(MaterialTheme.shapes.medium)
                .padding(start = 3.dp, end = 5.dp)
                .padding(vertical = 5.dp)
                .height(IntrinsicSize.Max)
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first toggle only sets showWorkSheet to true; closing goes through the back
            // handler or hideSheet.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .noRippleClickable { showWorkSheet.value = true },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = imagePainter(R.drawable.ic_down),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize)
                        .padding(horizontal = 2.dp),
                    colorFilter = ColorFilter.tint(
                        if (!showWorkSheet.value)
                            unSelColor1
                        else
                            unSelColor2
                    )
                )
                HorizontalSpace(2.dp)
                // With no current work selected, the label reads 全部.
                val str = viewModel.currentWork.value?.chineseName() ?: "全部"
                Text(
                    text = str,
                    modifier = Modifier.widthIn(max = screenWidthDp() * 0.3f),
                    color = if (!showWorkSheet.value)
                        unSelColor1
                    else
                        unSelColor2,
                    fontSize = spSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            HorizontalSpace(8.dp)
            VerticalDivider(
                modifier = Modifier.height(15.dp),
                thickness = 0.5.dp
            )
            HorizontalSpace(6.dp)
            // The dropdown is placed inside this row, so the menu is anchored to the second
            // toggle.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .noRippleClickable { showAuthorMenu.value = true },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = imagePainter(2131165636),
                    contentDescription = null,
                    modifier = Modifier
                        .size(iconSize)
                        .padding(horizontal = 1.dp),
                    colorFilter = ColorFilter.tint(
                        if (!showAuthorMenu.value)
                            unSelColor1
                        else
                            unSelColor2
                    )
                )
                HorizontalSpace(2.dp)
                // As with the work label, a null currentFont shows 全部.
                val str1 = viewModel.currentFont.value?.label() ?: "全部"
                Text(
                    text = str1,
                    color = if (!showAuthorMenu.value)
                        unSelColor1
                    else
                        unSelColor2,
                    fontSize = spSize,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // 书家下拉菜单
                FilterDropdown(showAuthorMenu.value) { showAuthorMenu.value = false }
            }
        }
    }

    /**
     * Wraps JiziDropdownContent in SheetMenu and passes it the same onDismiss that closes the
     * menu.
     */
    @Composable
    fun FilterDropdown(
        show: Boolean,
        onDismiss: () -> Unit
    ) {
        SheetMenu(
            expanded = show,
            onDismiss = onDismiss
        ) {
            JiziDropdownContent(this@JiziActivity, onDismiss)()
        }
    }

    @Composable
    fun ClickableRow(
        modifier: Modifier,
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit
    ) {
        // clickable is placed before padding, so the 12 by 6dp padding is part of the tap target.
        Row(
            modifier = modifier
                .clickable { onClick() }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // The theme background value is read as a packed Compose Color and converted to an ARGB
        // int for the status bar.
        window.statusBarColor = Color(ThemeColors.getBackground().toULong()).toArgb()
        // Back first closes the work sheet if it is open, and only finishes the activity when it
        // is already closed. The callback is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this) {
            if (viewModel.showWorkSheet.value) {
                viewModel.showWorkSheet.value = false
            } else {
                finish()
            }
        }
        // 启动加载状态
        viewModel.isLoading.value = true
        viewModel.dataDialog.show(localized("loading_progress"))
        // lifecycleScope ties the load to the activity, so it is cancelled if the activity is
        // destroyed before it ends.
        lifecycleScope.launch(Dispatchers.IO) {
            HistoryLoadCoroutine(this@JiziActivity).load()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消挂在窗口根视图上的图片请求
        CoilUtils.dispose(window.decorView)
    }

    /**
     * Lays out the filter row with its search button above the result area. Each search increments
     * sequence, and key(sequence) throws away and rebuilds everything inside it, so states
     * remembered there start fresh and the LaunchedEffect runs updateCounts again.
     */
    @Composable
    fun MainContent() {
        val horizontalPadding = 15.dp
        val lazyState = rememberLazyListState()
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .padding(top = 8.dp, bottom = 3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                FilterBar()
                Spacer(Modifier.width(2.dp))
                // The only action is the increment of sequence; the rebuild and the new counts
                // follow from the key and the LaunchedEffect below.
                Button(
                    onClick = { viewModel.sequence.intValue++ },
                    modifier = Modifier.defaultMinSize(minHeight = 20.dp),
                    enabled = true,
                    shape = MaterialTheme.shapes.medium,
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 5.dp)
                ) {
                    Text("搜索")
                }
            }
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .padding(top = 3.dp),
                thickness = 0.3.dp
            )
            // 数据重新加载时整体重建
            key(viewModel.sequence.intValue) {
                // The remembered value is the viewModel's state object itself, so the strip and
                // the page list read the same current list.
                val puzzleItems = remember { viewModel.puzzleItems }
                // The effect is keyed on the same counter as the block, so it runs once per
                // search, 0 then 1 and so on.
                LaunchedEffect(viewModel.sequence.intValue) {
                    viewModel.updateCounts()
                }
                // 加载中时模糊内容
                BoxWithConstraints(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .padding(top = 5.dp)
                        .weight(1f)
                        .fillMaxWidth()
                        .blur(if (viewModel.isLoading.value) 5.dp else 0.dp)
                ) {
                    // lazyState is created outside the keyed block, so the strip's scroll position
                    // survives a new search.
                    LazyColumnContent(lazyState, puzzleItems, this@JiziActivity)
                }
                key(viewModel.sequence.intValue) {
                    // puzzleItems.value is read here, so a new list recomposes ItemList with it.
                    ItemList(puzzleItems.value)
                }
            }
        }
    }

    /**
     * Builds the work filter sheet from workCounts. Works are kept in the order returned by
     * getGroups, a work with no result is left out and a group left empty is dropped. For a group
     * holding [[A, B], [C]] with results {A: 3, C: 1}, the group becomes [A, C]. A null work key
     * in workCounts appears neither in the groups nor in the counts.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FilterSheet() {
        val sheetState = rememberModalBottomSheetState()
        val results = viewModel.workCounts.value
        val works = ArrayList<LanrotiaWork>()
        for (work in results.keys) {
            if (work != null) {
                works.add(work)
            }
        }
        // 只保留有结果的作品，按分组归类
        val groups = LinkedHashMap<String, List<LanrotiaWork>>()
        for ((groupKey, lists) in LanrotiaRepo.getGroups(WorkCatalog.getOrderType(), true)) {
            val matched = ArrayList<LanrotiaWork>()
            for (list in lists) {
                matched.addAll(list.filter { works.contains(it) })
            }
            if (matched.isNotEmpty()) {
                groups[groupKey.toString()] = matched
            }
        }
        val scope = rememberCoroutineScope()
        // The constant key runs this once when the sheet first composes, opening it fully instead
        // of half way.
        LaunchedEffect(true) {
            sheetState.expand()
        }
        // Dismissing by a tap outside or a swipe goes through hideSheet, so the hide animation
        // finishes before the state flag is cleared.
        ModalBottomSheet(
            onDismissRequest = { hideSheet(scope, sheetState, this) },
            modifier = Modifier.heightIn(max = screenHeightDp() * 0.8f),
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
            dragHandle = { BottomSheetDefaults.DragHandle() }
        ) {
            val counts = LinkedHashMap<LanrotiaWork, Int>()
            results.forEach { (work, n) -> if (work != null) counts[work] = n }
            // SheetContent receives the filtered groups and their counts, along with the scope and
            // sheet state it needs to close the sheet.
            with(SheetContent(scope, sheetState, this@JiziActivity, groups, counts)) { invoke() }
        }
    }

    /** Saves the history (PuzzleLog and per-character JiziHistory), then opens the puzzle with the chosen items. */
    fun openPuzzle() {
        // isSaving stays true from before the save until the puzzle has been opened.
        viewModel.isSaving.value = true
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.saveHistory()
            // The switch to Main runs the puzzle-opening lambda only after saveHistory has
            // returned, so the history is written before the puzzle opens; the cast gives the
            // lambda the block type that withContext takes.
            withContext(Dispatchers.Main, OpenPuzzleLambda(this@JiziActivity, null) as suspend CoroutineScope.() -> Unit)
            viewModel.isSaving.value = false
        }
    }

    companion object {
        /**
         * The width of a key tile; CategoryItem makes each tile 15dp taller than this.
         */
        val ItemWidth = 70.dp
        val ItemSpacing = 5.dp
        /** The item width in dp, for the Java lambdas. */
        @JvmField
        val itemSize: Float = ItemWidth.value

        // 收起弹窗，收起完成后关闭显示状态
        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        fun hideSheet(scope: CoroutineScope, sheetState: SheetState, activity: JiziActivity) {
            // invokeOnCompletion also runs if the hide is cancelled, so showWorkSheet is cleared
            // only when the sheet really is no longer visible; an interrupted hide leaves the flag
            // true and the sheet stays shown.
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) {
                    activity.viewModel.showWorkSheet.value = false
                }
            }
        }
    }
}
