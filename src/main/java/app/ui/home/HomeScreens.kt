/*
 * Builds the Compose home screen: a modal navigation drawer whose panel holds a two-page filter
 * pager, a top bar with a menu badge, a search bar with a type label and filter summary, and cards
 * that open collection, single and work screens. The drawer's open state lives in the view model's
 * isDrawerOpen, so the menu icon, the close icon and swipe gestures all write that flag, and
 * NavDrawer moves the drawer to match. The filter pager and its segment row share selectedTab in
 * the same way. NavDrawer is the entry point: it places HomePager in the drawer and HomeContent in
 * the body.
 */
package app.ui.home

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.home.HomeViewModel
import java.util.Calendar
import java.util.Date
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.fullWorkTitle
import app.cache.clear.ActionDispatcher
import app.dialog.SearchTextField
import app.dialog.SegmentRowHost
import app.dialog.showHistory
import app.util3.MiscUtils
import com.galterel.shufa.ui.dashboard.CollectionActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.data.HistorySource
import android.content.Context
import android.content.Intent
import app.download.ComposeUtils
import app.download.localizeText as localized

/**
 * Drawer panel taking 80% of the width. Its close icon only clears isDrawerOpen, and NavDrawer
 * then animates the drawer shut.
 */
@Composable
fun HomePager(model: HomeViewModel) {
    val theme = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .background(theme.surface)
            .padding(top = 10.dp)
            .fillMaxHeight()
            .fillMaxWidth(0.8f)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("${localized("filter")}", color = theme.tertiary, fontSize = 17.sp, fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.width(3.dp))
            Image(
                painterResource(R.drawable.ic_filter),
                contentDescription = null,
                modifier = Modifier
                    .width(18.dp)
                    .padding(horizontal = 1.dp)
                    .wrapContentHeight(),
                colorFilter = ColorFilter.tint(theme.tertiary)
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = null,
                modifier = Modifier
                    .size(17.dp)
                    .clickable { model.isDrawerOpen.value = false },
                tint = theme.onSurfaceVariant
            )
        }
        // The pager has exactly two pages and starts on the page held in selectedTab. The effect
        // below jumps it there without animation each time selectedTab changes.
        val state = rememberPagerState(initialPage = model.selectedTab.intValue, pageCount = { 2 })
        LaunchedEffect(model.selectedTab.intValue) {
            state.scrollToPage(model.selectedTab.intValue)
        }
        // A swipe that settles on another page is written back to selectedTab. Segments 1 and 2
        // both show page 1.
        LaunchedEffect(state.settledPage) {
            // selectedTab is clamped to 1 before the comparison. For example, with selectedTab at
            // 2 and the pager settled on page 1, 2 clamps to 1 and matches, so segment 2 stays
            // selected. Settling on page 0 writes 0.
            if (state.settledPage != model.selectedTab.intValue.coerceAtMost(1)) model.selectedTab.intValue = state.settledPage
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same interaction source is passed to clickable and read for its pressed state,
            // so the colour below follows the press on the reset row.
            val interactionSource = remember { MutableInteractionSource() }
            // The reset label fades while it is pressed
            val resetColor = if (interactionSource.collectIsPressedAsState().value) {
                Color.Red.copy(alpha = 0.5f)
            } else {
                Color.Red
            }
            SegmentRowHost.showSegmentRow(model, 0f, 0f)
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = 24.dp)
                    .clickable(interactionSource, null) { model.reset() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(localized("reset"), color = resetColor, fontSize = 13.sp)
            }
        }
        ComposeUtils.ThinDivider(0.dp)
        // Each page index goes to FilterPage, which maps page 0 and every other page to two views
        // of the same filterState.
        HorizontalPager(state = state) { page ->
            FilterPage(model, page)
        }
    }
}

/**
 * Title row with a menu icon. The badge dot appears only while hasNews is true, and tapping the
 * icon just sets isDrawerOpen, leaving the drawer animation to NavDrawer.
 */
@Composable
fun TopBar(model: HomeViewModel) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(vertical = 5.dp)
            .padding(start = 10.dp, end = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(HistorySource.Dict.getChinese(), fontSize = 18.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.weight(1f))
        BadgedBox(
            badge = {
                if (model.hasNews) {
                    Badge()
                }
            },
            modifier = Modifier.layoutId("menu")
        ) {
            Icon(
                imageVector = Icons.Rounded.Menu,
                contentDescription = null,
                modifier = Modifier.clickable { model.isDrawerOpen.value = true }
            )
        }
    }
}

/**
 * Search row with a clickable type label, a text field and a filter summary, followed by the
 * history strip. Every search route goes through onSearch, which clears focus before calling
 * search(context).
 */
@Composable
fun SearchBar(viewModel: HomeViewModel) {
    val searchText = remember { viewModel.searchText }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val onSearch: () -> Unit = {
        focusManager.clearFocus()
        viewModel.search(context)
    }
    val corner = 4.dp
    val theme = MaterialTheme.colorScheme
    val background = theme.background
    val borderColor = Color.Gray.copy(alpha = 0.75f)
    val expanded = remember { mutableStateOf(false) }
    val searchType = remember { viewModel.searchType }
    val searchFilter = viewModel.searchFilter
    // Holds the filter summary text, seeded from label() on the first composition.
    val filterLabel = remember { mutableStateOf(searchFilter.label()) }
    // label() is only re-read when the text, sort order or key of searchFilter changes. A change
    // to any other value it depends on leaves the summary stale until one of these three changes.
    LaunchedEffect(searchFilter.txt.value, searchFilter.sortAsc.value, searchFilter.key.value) {
        filterLabel.value = viewModel.searchFilter.label()
    }
    Column(
        modifier = Modifier.padding(
            start = 30.dp,
            top = 2.dp,
            end = 30.dp,
            bottom = if (viewModel.isCompact()) 4.dp else 10.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .border(0.5.dp, borderColor, RoundedCornerShape(corner))
                .padding(1.dp)
                .shadow(if (viewModel.searchFocused.value) corner else 0.dp)
                .clip(RoundedCornerShape(corner))
                .fillMaxWidth()
                .height(36.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(shadowElevation = 1.dp) {
                Text(
                    text = searchType.value.toString(),
                    modifier = Modifier
                        .background(background, RoundedCornerShape(topStart = corner, bottomStart = corner))
                        .clickable { expanded.value = !expanded.value }
                        .padding(horizontal = 8.dp)
                )
            }
            VerticalDivider(thickness = 0.6.dp, color = borderColor)
            // The text field writes edits straight into searchText. Both the fourth callback and a
            // tap on the search icon run onSearch, so the two routes behave the same.
            SearchTextField(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(theme.surface, RoundedCornerShape(topEnd = corner, bottomEnd = corner))
                    .padding(start = 5.dp),
                searchText.value,
                { searchText.value = it },
                { onSearch() },
                0.dp,
                viewModel.searchFocused,
                {
                    Icon(
                        imageVector = Icons.Rounded.Search,
                        contentDescription = null,
                        modifier = Modifier.clickable { onSearch() }
                    )
                },
                true,
                textStyle = LocalTextStyle.current.copy(fontSize = 16.5.sp),
                trailingIcon = {
                    Text(text = filterLabel.value, fontSize = 13.sp)
                },
                placeholder = {}
            )
        }
        // The history strip gets two nested dispatchers. The inner one is built from the focus
        // manager and context, and the outer one wraps it together with searchText.
        showHistory(viewModel, ActionDispatcher(viewModel, ActionDispatcher(viewModel, focusManager, context, 10), searchText, 11))
    }
}

/**
 * Root of the home screen. The drawer state and isDrawerOpen are kept in step both ways: the
 * confirm callback copies swipe results into the model, and the effect below pushes model changes
 * into the drawer.
 */
@Composable
fun NavDrawer(viewModel: HomeViewModel) {
    val drawerState = rememberDrawerState(DrawerValue.Closed) { value ->
        viewModel.isDrawerOpen.value = value == DrawerValue.Open
        // Returning true accepts every requested change, so a swipe always completes after the
        // model has been updated.
        true
    }
    // Worked out again on every recomposition from the current day of the month, with no
    // remembered state.
    var showCard = false
    val config = AppSettings.azureConfig
    if (config != null) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // The app card shows on days of the month divisible by the configured interval
        if (!Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) &&
            config.showGalterelAppCard &&
            day % config.showGalterelDay == 0
        ) {
            showCard = true
        }
    }
    // The effect enters composition only while the drawer and the flag disagree. It runs once to
    // open or close the drawer, then leaves composition once the two match again.
    if (drawerState.isOpen != viewModel.isDrawerOpen.value) {
        LaunchedEffect(Unit) {
            if (viewModel.isDrawerOpen.value) drawerState.open() else drawerState.close()
        }
    }
    ModalNavigationDrawer(
        drawerContent = { HomePager(viewModel) },
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen
    ) {
        HomeContent(viewModel, showCard).Content()
    }
}

@Composable
fun CollectionEntry() {
    val context = LocalContext.current
    TitledCard(MiscUtils.lookupValue("书法全集", "書法全集"), { openCollection(context) }) { modifier ->
        ItemType(modifier)
    }
}

/**
 * Clickable card with a single-line title row above the caller's content. The content lambda
 * receives a fresh Modifier, and the whole card, content included, triggers onClick.
 */
@Composable
fun TitledCard(title: String, onClick: () -> Unit, content: @Composable (Modifier) -> Unit) {
    val theme = MaterialTheme.colorScheme
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = 12.dp)
            .padding(horizontal = 15.dp)
    ) {
        Card(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(5.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            border = BorderStroke(0.1.dp, Color.LightGray)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 10.dp)
            ) {
                Text(
                    text = title,
                    color = theme.secondary,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall
                )
            }
            content(Modifier)
        }
    }
}

@Composable
fun DailySingleCard(single: LanrotiaSingle) {
    val context = LocalContext.current
    // Tapping the card opens the single, passing a list that contains only that single.
    TitledCard(MiscUtils.lookupValue("今日单字", "今日單字"), { openSingle(context, single) }) { ItemSelector(it, single) }
}

@Composable
fun DailyWorkCard(work: LanrotiaWork) {
    val context = LocalContext.current
    val title = work.fullWorkTitle()
    // The work title is computed from fullWorkTitle before the card is built.
    TitledCard("今日法帖", { openWork(context, work) }) { ListOwner(it, work, title) }
}

@Composable
fun FilterPage(model: HomeViewModel, page: Int) {
    // Both pages read the same filterState, so a change made on one page shows on the other.
    if (page == 0) FilterPager(model.filterState) else FilterList(model.filterState)
}

@Composable
fun AppPromoCard() {
    Card(modifier = Modifier.padding(top = 12.dp).padding(horizontal = 15.dp).fillMaxWidth()) {
        // Passes the Card's column scope to TodayCardContent, so its content is laid out in the
        // card's column.
        TodayCardContent.invoke(this)
    }
}

@Composable
fun ItemType(modifier: Modifier) {
    // The modifier from TitledCard has 10dp of padding added before it reaches the text.
    Text(MiscUtils.lookupValue("全部碑帖与单字", "全部碑帖與單字"), modifier = modifier.padding(10.dp), fontSize = 13.sp)
}

@Composable
fun ItemSelector(modifier: Modifier, single: LanrotiaSingle) {
    // Wraps the daily single content in a full-width column, using the modifier supplied by
    // TitledCard.
    Column(modifier = modifier.fillMaxWidth()) { with(TodaySingleCard(single)) { Content() } }
}

@Composable
fun ListOwner(modifier: Modifier, work: LanrotiaWork, title: String) {
    // Only the cover URL and the work are passed on. The title parameter is not forwarded to
    // TodayWorkCard.
    Column(modifier = modifier.fillMaxWidth()) { with(TodayWorkCard(work.coverUrl, work)) { Content() } }
}

fun openCollection(context: Context) {
    // Starts the collection screen with no extras.
    context.startActivity(Intent(context, CollectionActivity::class.java))
}

fun openSingle(context: Context, single: LanrotiaSingle) {
    // The single is passed both as the selected item and as the whole list, so the opened screen
    // has exactly one entry.
    context.openSingleActivity(single, listOf(single))
}

fun openWork(context: Context, work: LanrotiaWork) {
    // The work is identified to WorkActivity only by its id, sent under the "workId" extra.
    context.startActivity(Intent(context, WorkActivity::class.java).putExtra("workId", work.id))
}

/** An action of the recent-search strip: kind 5 clears the Dict searches. */
class ListOwner(private val viewModel: HomeViewModel, private val kind: Int) : () -> Unit {
    /**
     * Every kind other than 5 does nothing. Kind 5 hands onClearDictHistory a HistoryLog whose
     * page is Dict.
     */
    override fun invoke() {
        if (kind == 5) HomeActions(viewModel).onClearDictHistory(HistoryLog(0, "", page = HistorySource.Dict))
    }
}
