/*
 * Compose building blocks for the Lanrotia screens: small round stamps that mark a work as fake or
 * not, a collapsible folder header, a work thumbnail, the screen scaffold, an overlay listing a
 * group of works, and a square work card. The `folderPosition` extension sorts a work's folder
 * into a position, and `WorkImage` uses that position twice: to choose between a local file and
 * the cover URL, and to decide whether to draw the image at all. `WorkImage` hands its source
 * state to `WorkFileLoader`, so the listener and the composable share one value. `LanrotiaScreen`
 * and `WorkList` read the view model's states and send taps back to it as calls such as
 * `selectWork`, `download`, `saveNow` and `updateSelectedWork`.
 */
package app.ui.lanrotia

import androidx.compose.ui.res.stringResource



import app.dialog.requestForSource
import androidx.compose.ui.graphics.ColorFilter
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.AuthenticityLevel
import app.lanrotia.dao.DynastyPeriod
import app.lanrotia.dao.WorkCategory
import app.lanrotia.dao.WorkRepository
import app.download.ComposeUtils
import app.download.FolderPosition
import app.download.ImageDownloader
import app.download.LocaleUtils
import app.download.localizeText
import coil.size.Scale
import coil.compose.rememberAsyncImagePainter as rememberImagePainter
import app.garranex.compose.JiziComposables
import app.files.FileUtils
import app.theme.AppTheme
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.util3.RecordUtils
import app.util3.AppUtils.coverUrl
import app.util3.MiscUtils.lookupValue
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import java.io.File
import kotlin.math.min

val ImageSize = 100.dp
val Gap = 12.dp
/**
 * Inner spacing that `WorkCard` applies on both axes between its border and its content.
 */
val Padding = 4.dp

/**
 * `size` sets the icon and `radius` sets the shadow elevation, not a corner radius. With 2dp of
 * padding the badge is size + 4dp across, so the default gives a 16dp circle in the theme's error
 * colour with a white icon.
 */
@Composable
fun FakeStamp(modifier: Modifier = Modifier, size: Dp = 12.dp, radius: Dp = 0.dp) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .shadow(elevation = radius, shape = CircleShape)
            .background(color = MaterialTheme.colorScheme.error, shape = CircleShape)
            .padding(2.dp), contentAlignment = Alignment.Center
    ) {
        Image(
            painter = ComposeUtils.painterResource(R.drawable.icon_fake), contentDescription = null,
            modifier = Modifier.size(size), colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

/**
 * Built like `FakeStamp` on the same error-coloured circle, but with 4dp of padding, so the
 * default 12dp icon gives a 20dp badge.
 */
@Composable
fun AuthenticStamp(modifier: Modifier = Modifier, size: Dp = 12.dp, radius: Dp = 0.dp) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .shadow(elevation = radius, shape = CircleShape)
            .background(color = MaterialTheme.colorScheme.error, shape = CircleShape)
            .padding(4.dp), contentAlignment = Alignment.Center
    ) {
        Image(
            painter = ComposeUtils.painterResource(R.drawable.icon_authentic), contentDescription = null,
            modifier = Modifier.size(size), colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

/**
 * Only `AuthenticityLevel.Fake` picks the fake stamp; every other authenticity level shows the
 * authentic one.
 */
@Composable
fun WorkStamp(work: LanrotiaWork, modifier: Modifier = Modifier) {
    if (work.authenticity == AuthenticityLevel.Fake) {
        FakeStamp(modifier = modifier
        )
    } else {
        AuthenticStamp(modifier = modifier
        )
    }
}

/**
 * The caller owns `collapsed`, so the section it guards reads the same flag this row toggles. The
 * expand icon is shown when the section is not collapsed.
 */
@Composable
fun FolderHeader(item: Any, count: Int, collapsed: MutableState<Boolean>, height: Dp = 40.dp) {
    // The count is wrapped in HTML small tags that `htmlToAnnotatedString` turns into smaller
    // text. For a dynasty named X with count 3, the markup is X<small>(3)</small>.
    val textValue = "${toDisplayText(item as Any)}" +
            "<small>($count)</small>"
    Row(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.surfaceVariant)
            .clickable { collapsed.value = !collapsed.value }
            .fillMaxWidth().height(height),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        // `weight(1f)` gives the title all the width left after the spacers and icon. The icon
        // therefore stays at the right edge, and a long title is cut with an ellipsis on one line.
        Text(
            text = ComposeUtils.htmlToAnnotatedString(fontSize = 14.sp, html = textValue),
            modifier = Modifier.weight(1f), color = ThemeColors.onTertiary.value,
            fontSize = 14.5.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        JiziComposables.ExpandIcon(expand = collapsed.value.not())
        HorizontalSpace(width = 10.dp)
    }
}

/**
 * Chooses an image source for the given page and style, builds a Coil request for it, and draws
 * either the image or an empty rounded frame of the same size.
 */
@Composable
fun WorkImage(work: LanrotiaWork, viewModel: LanrotiaViewModel, pageIndex: Int, imageStyle: Int) {
    val settings = viewModel.settings.value
    // A work in a Normal folder always uses the cover URL. For any other position, the local file
    // for that position, page and style is returned as a File when it exists; otherwise the cover
    // URL is the fallback.
    fun fallbackUrl(): Any {
        val position = work.folderPosition
        return if (position !in listOf(FolderPosition.Normal)) {
            @Suppress("UNUSED_VARIABLE") val lazyDownloader = ImageDownloader.lazyInstance
            if (FileUtils.workFile(work, position, pageIndex, imageStyle).exists()) FileUtils.workFile(work, position, pageIndex, imageStyle) else work.coverUrl
        } else {
            work.coverUrl
        }
    }
    // Keyed on settings, work, page index and image style, so the source is picked again when any
    // of them changes. The listener is handed this same state; once it holds a File, the branch
    // below draws the image instead of the empty frame.
    val state = remember(settings, work, pageIndex, imageStyle) { mutableStateOf(fallbackUrl()) }
    // This scope belongs to this composition and goes to the loader with the state. Any coroutine
    // the loader launches in it is cancelled when `WorkImage` leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The request is rebuilt from `state.value` on every recomposition, so it points at the File
    // once the state holds one. Hardware bitmaps are disabled, and `Scale.FILL` together with
    // `ContentScale.Crop` fills the whole frame.
    val request = requestForSource(state.value).apply {
            crossfade(true); allowHardware(false); listener(WorkFileLoader(work, pageIndex, imageStyle, coroutineScope, state))
            scale(Scale.FILL)
        }
        val painter = rememberImagePainter(request.build())
        val shape = RoundedCornerShape(5.dp)
        val modifier = Modifier
            .fillMaxSize()
            .clip(shape)
            .border(0.5.dp, MaterialTheme.colorScheme.surfaceVariant, shape)
        // Positioned works without a local file yet show an empty frame
        if (work.folderPosition !in listOf(FolderPosition.Normal) && state.value !is File) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
            }
        } else {
            // Reached for every Normal work, and for positioned works once the state holds a File.
            // Crop scales the image to cover the clipped frame and cuts off what overflows.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = modifier, contentScale = ContentScale.Crop
            )
        }
    }

    /**
     * Wraps the top bar and the content in a Scaffold. Both are built by helpers that receive the
     * view model's remembered states and the shared list scroll state.
     */
    @Composable
    fun LanrotiaScreen(viewModel: LanrotiaViewModel) {
        val headerHeight = 45.dp; val footerHeight = 40.dp
        // Each `remember` keeps the view model's own state objects, so reading `.value` later
        // still follows their changes. `refreshState`, `bottomBarShown` and `filterState` are
        // separate copies seeded from the current values.
        val groupedItems = remember { viewModel.groupedItems }; val currentSettings = remember { viewModel.settings }
        val isRefreshing = remember { viewModel.isRefreshing }; val refreshState = remember { mutableStateOf(isRefreshing.value) }
        val isEnabled = remember { viewModel.isEnabled }; val bottomBarShown = remember { mutableStateOf(currentSettings.value) }
        val currentFilter = remember { viewModel.currentFilter }; val filterState = remember { mutableStateOf(currentFilter.value) }
        // The list starts at the first item with zero offset.
        val scrollState = rememberLazyListState(0, 0); val activeSettings = currentSettings.value; val activeFilter = currentFilter.value
        // Keyed on the current settings and filter values: when either one changes, the running
        // `ScrollSyncEffect` is cancelled and a new one starts.
        LaunchedEffect(activeSettings, activeFilter) { ScrollSyncEffect(scrollState, bottomBarShown, currentSettings, currentFilter, filterState) }
        @Suppress("UNUSED_VARIABLE") val context = LocalContext.current
        // `WorkScreenLambda` returns a composable function value, which is called directly with
        // the current composer. The content helper returns a function that takes the Scaffold's
        // inner padding. `headerHeight.value` and `footerHeight.value` pass raw numbers (45f,
        // 40f), not Dp.
        Scaffold(
            topBar = { WorkScreenLambda(isRefreshing, viewModel, scrollState, currentFilter, currentSettings).invoke(androidx.compose.runtime.currentComposer, 0) },
            content = { LanrotiaScreenContent(headerHeight.value, footerHeight.value, scrollState, isRefreshing, currentFilter, groupedItems, refreshState, viewModel)(it) }
        )
    }

    /**
     * Reading the value this way inside a composition still subscribes the caller to changes.
     */
    fun <T> MutableState<T>.readFlag(): T = value

    @Composable
    fun HorizontalSpace(width: Dp) {
        Spacer(modifier = Modifier.width(width))
    }

    @Composable
    fun VerticalSpace(height: Dp) {
        Spacer(modifier = Modifier.height(height))
    }

    /**
     * Draws a dimmed full-screen overlay with a rounded card that lists the works of one group,
     * plus a reconstruct button below the card. `collection` must not be empty: `first()` is
     * called on it for the title and its colour, and throws on an empty list.
     */
    @Composable
    fun WorkList(viewModel: LanrotiaViewModel, collection: List<LanrotiaWork>) {
        // Each time the view model's loading flag changes, the list's scroll position is reset to
        // the top.
        val scrollState = rememberScrollState(); val loadingFlag = viewModel.isLoading.value; LaunchedEffect(loadingFlag) { ScrollToTopAction(scrollState)() }
        val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
        val areaTitle =  "${collection.first().chineseName()} <small>(${collection.count()})</small>"
        // The tap is attached before the padding, so the whole dimmed area, padding included,
        // calls `saveNow`. In traditional Chinese portrait mode the padding is 150dp at top and
        // bottom; otherwise it is 50dp on top and 30dp below.
        val backgroundModifier = onTap(
            Modifier
                .fillMaxSize()
                .background(color = Color.Black.copy(alpha = 0.75f))
        ) { viewModel.saveNow() }
            .padding(horizontal = 30.dp)
            .padding(
                top = if (LocaleUtils.isChineseTraditional() && isPortrait) 150.dp else 50.dp,
                bottom = if (LocaleUtils.isChineseTraditional() && isPortrait) 150.dp else 30.dp
            )
        Column(
            modifier = backgroundModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In traditional Chinese the card is capped at min(600, 75% of the screen width) dp. A
            // 400dp-wide screen gives 300dp and a 1000dp screen gives 600dp; other locales fill
            // the width.
            val contentModifier = if (LocaleUtils.isChineseTraditional()) {
                Modifier.widthIn(max = min(600.0f, ComposeUtils.screenWidthDp().value * 0.75f).dp)
            } else Modifier.fillMaxWidth()

            // `weight(1f)` lets the card take only the height left over after the spacer and the
            // reconstruct button, so the button stays on screen however many works there are.
            Column(
                modifier = contentModifier.weight(1f)
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(top = 20.dp, bottom = 10.dp)
                    .clip(RoundedCornerShape(10.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The title is coloured by the type of the first work and falls back to the
                // theme's selection colour.
                Text(
                    text = ComposeUtils.htmlToAnnotatedString(html = areaTitle, fontSize = 18.sp),
                    color = RecordUtils.colorForType(
                        type = RecordUtils.workType(collection.first()),
                        defaultColor = AppTheme.getSelectionColor(colorScheme = MaterialTheme.colorScheme)
                    ),
                    modifier = Modifier.padding(horizontal = 10.dp),
                    fontSize = 18.sp,
                    textDecoration = TextDecoration.Underline
                )
                VerticalSpace(height = 15.dp)
                // The inner list fills the rest of the card and scrolls with the state that is
                // reset when loading changes.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Every work gets a fixed 80dp row. Tapping the row selects that work; the
                    // download button inside handles its own taps.
                    for (work in collection) {
                        Row(
                            modifier = Modifier
                                .height(80.dp)
                                .fillMaxWidth()
                                .clickable { viewModel.selectWork(work) }
                                .padding(horizontal = 15.dp)
                                .padding(vertical = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A 60dp-wide thumbnail. `WorkBoxContent` returns a function on the
                            // constraints scope, which is called here with `this`.
                            BoxWithConstraints(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(60.dp)
                                    .clip(RoundedCornerShape(5.dp))
                                    .padding(0.dp)
                            ) {
                                WorkBoxContent(work = work, viewModel = viewModel)(this)
                            }
                            HorizontalSpace(width = 10.dp)
                            Column(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .padding(top = 2.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Falls back to the base Chinese name when the Chinese version is
                                // null or empty.
                                val titleText = work.chineseVersion().let { chinese -> if (chinese.isNullOrEmpty()) work.baseChineseName() else chinese }
                                Text(
                                    text = titleText,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    fontSize = 16.sp,
                                    style = ThemeDefaults.defaultTextStyle
                                )
                                VerticalSpace(height = 5.dp)
                                // The badge row appears only when there is a single-character
                                // count, a stamp, or both. The 5dp gap goes in only when both are
                                // shown: singleCount 3 on a work where `isTrue()` is false gives
                                // "3" plus the localized suffix, then the gap, then the stamp.
                                if (work.singleCount > 0 || work.isTrue().not()) {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        if (work.singleCount > 0) {
                                            val singleCountText = work.singleCount.toString() + localizeText("single_zi")
                                            Text(
                                                text = singleCountText,
                                                modifier = Modifier
                                                    .wrapContentSize()
                                                    .background(
                                                        color = MaterialTheme.colorScheme.surfaceContainer,
                                                        shape = MaterialTheme.shapes.small
                                                    )
                                                    .padding(horizontal = 4.dp, vertical = 2.dp)
                                                    .clip(MaterialTheme.shapes.medium),
                                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                fontSize = 11.sp,
                                                fontWeight = FontWeight.Medium,
                                                style = ThemeDefaults.defaultTextStyle
                                            )
                                            if (work.isTrue().not()) HorizontalSpace(width = 5.dp)
                                        }
                                        if (work.isTrue().not()) WorkStamp(work = work)
                                    }
                                }
                            }
                            // The weighted spacer takes the free width and pushes the download
                            // button to the right edge.
                            Spacer(Modifier.weight(1f))
                            Button(
                                onClick = { viewModel.download(work) },
                                modifier = Modifier
                                .height(30.dp)
                                .widthIn(min = 60.dp),
                                shape = MaterialTheme.shapes.medium,
                                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 5.dp),
                            ) { Text(stringResource(R.string.download), fontSize = 11.sp) }
                        }
                        // Compares with equals, so any entry equal to the last one gets no divider
                        // either, not only the final row.
                        if (work != collection.last()) ComposeUtils.ThinDivider(start = 10.dp)
                    }
                }
            }
            VerticalSpace(height = 20.dp)
            // Sits below the card, outside the scrolling list, and applies to the selected work
            // through the view model. It uses the error colour with white text.
            Button(
                onClick = { viewModel.updateSelectedWork() }, modifier = Modifier
                .height(30.dp)
                .widthIn(min = 60.dp),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = MaterialTheme.colorScheme.error, contentColor = Color.White
                ),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 5.dp),
            ) {
                Text(stringResource(R.string.reconstruct), fontSize = 11.sp)
            }
        }
    }

    /**
     * A square card built from the first work in `works`, which must therefore be non-empty. A tap
     * anywhere on the card runs `closeViewer`. `BoxWithConstraints` lets `WorkCardContent` read
     * the card's measured size.
     */
    @Composable
    fun WorkCard(works: List<LanrotiaWork>, viewModel: LanrotiaViewModel, closeViewer: ViewModelUpdateAction) {
        val work = works.first()
        val cardModifier = Modifier
            .shadow(elevation = 0.dp, shape = MaterialTheme.shapes.medium, clip = true, ambientColor = ThemeColors.outlineVariant.value)
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(MaterialTheme.shapes.medium)
            .border(width = 1.dp, color = Color.LightGray, shape = MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface)
            .clickable { closeViewer.invoke() }
            .padding(horizontal = Padding, vertical = Padding)
        BoxWithConstraints(modifier = cardModifier) { WorkCardContent(works = works, work = work, viewModel = viewModel) }
    }

    /**
     * Lays the element out through `OffsetMeasurePolicy`, with no horizontal offset and the given
     * top value.
     */
    fun Modifier.crop(
        top: Dp,
    ) = layout(OffsetMeasurePolicy(0.dp, top))

    /**
     * Gives the label used by `FolderHeader`. A category is looked up from its primary and
     * secondary values, a dynasty uses its `name`, and anything else falls back to `toString()`.
     */
    fun toDisplayText(o: Any): String = when (o) {
        is WorkCategory -> lookupValue(o.primary, o.secondary)
        is DynastyPeriod -> o.name
        else -> o.toString()
    }

    /**
     * The checks run in order and the first match wins. A folder listed in both the default titles
     * and the source titles becomes Top, and one in the preset groups becomes TopRight whatever
     * else it matches. A folder in none of the lists is Normal, which makes `WorkImage` always use
     * the cover URL.
     */
    val LanrotiaWork.folderPosition: FolderPosition
        get() = when {
            folder in (WorkRepository.presetGroups.value as Collection<*>) -> FolderPosition.TopRight
            folder in WorkRepository.defaultTitles -> FolderPosition.Top
            folder in WorkRepository.sourceTitles -> FolderPosition.TopLeft
            else -> FolderPosition.Normal
        }

    /**
     * Turns both null and "" into null and returns every other string unchanged, including one
     * made only of spaces.
     */
    fun String?.nullIfEmpty(): String? = if (this.isNullOrEmpty()) null else this

/** The dimmed backdrop's tap: the modifier made clickable with the action. */
private fun onTap(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
