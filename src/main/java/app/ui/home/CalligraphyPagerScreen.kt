/*
 * Draws a swipeable page view with a toolbar of icon buttons laid over its top edge. Several of
 * those buttons open dropdown menus. The class is itself a composable lambda with a
 * BoxWithConstraintsScope receiver, so an instance can be passed wherever such box content is
 * expected. The pager is drawn first and the toolbar column after it, so the toolbar sits on top
 * of the pages. Menu expansion and the bottom panel are driven by MutableState holders passed in
 * from outside; visibleState is shared by the pager content, every click handler and the panel.
 */
package app.ui.home




import androidx.compose.ui.graphics.ColorFilter as ColorFilters
import app.ui.lanrotia.crop
import android.content.Context
import analyze.AnalyzeState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import lanrotia.BookmarkSheet
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.model.BaseDrawViewModel
import app.ui.compose2.SettingsClickHandler
import app.ui.compose2.ToggleStateAction
import app.download.ComposeUtils
import app.theme.AppTheme
import app.theme.ThemeDefaults

class CalligraphyPagerScreen(
    val drawViewModel: BaseDrawViewModel,
    val lanrotiaSingle: LanrotiaSingle,
    val pagerState: PagerState,
    val pages: List<LanrotiaSingle>,
    val pageIndex: Int,
    val offset: Int,
    val onItemClick: kotlin.jvm.functions.Function1<*, *>,
    val selectedState: MutableState<*>,
    val visibleState: MutableState<Boolean>,
    val context: Context,
    val backgroundColor: Color,
    val dimmedState: MutableState<Boolean>
) : @Composable BoxWithConstraintsScope.() -> Unit {

    /**
     * Read once when the object is constructed, so this field keeps whichever state object
     * analyzeKeyState referred to at that moment.
     */
    val flagState: MutableState<*> = AnalyzeState.analyzeKeyState

    @Composable
    override fun BoxWithConstraintsScope.invoke() {
        // This check runs on every composition of invoke, and the sheet is emitted only while
        // showEmptyDialog is true.
        if (drawViewModel.showEmptyDialog.value) {
            BookmarkSheet.showSingleSheet(drawViewModel, lanrotiaSingle)
        }
        // Emitted before the toolbar column, so within the box the column's icons draw over the
        // pages rather than under them.
        HorizontalPager(
            state = pagerState,
            pageContent = MenuItemComposables(pages, this, pageIndex, offset, onItemClick, selectedState, visibleState)
        )
        // Open flag for the left-hand options menu, starting closed. Because it is remembered
        // locally, it survives recomposition but resets if this content leaves composition.
        val visibleCharOptions = remember {
            mutableStateOf(false)
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier
                .padding(start = 15.dp, top = 20.dp, end = 15.dp)
                .wrapContentWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The icon's click handler and the menu's dismiss handler at 99 wrap the same
                    // flag, differing only in their numeric code. Wrapping them in remember keeps
                    // one handler instance across recompositions.
                    Icon(painter = ComposeUtils.painterResource(id = R.drawable.char_option_menu),
                        contentDescription = null,
                        modifier = ComposeUtils.clickable(modifier = Modifier
                            .size(31.dp)
                            .padding(0.5.dp), state = remember { ToggleStateAction(14, visibleCharOptions) }),
                        tint = Color.White)
                    // The menu opens and closes whenever visibleCharOptions flips; its content
                    // receives that flag, the pager state and the page list.
                    DropdownMenu(
                        expanded = visibleCharOptions.value,
                        onDismissRequest = remember { ToggleStateAction(15, visibleCharOptions) },
                        modifier = crop(modifier = Modifier.padding(top = 2.dp), padding = ThemeDefaults.smallSpacing).background(color = MaterialTheme.colorScheme.surface),
                        content = OptionsMenuContent(context, pagerState, visibleCharOptions, lanrotiaSingle, drawViewModel, pages)
                    )
                }
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .height(15.dp)
                        .width(0.5.dp),
                    color = AppTheme.getDividerColor(MaterialTheme.colorScheme)
                )
                Column(modifier = Modifier.wrapContentWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The alpha reads the same dimmedState that expands the menu at 121, so the
                    // icon draws at 75% opacity exactly while its menu is open.
                    Icon(painter = ComposeUtils.painterResource(id = R.drawable.thumbnail_menu),
                        contentDescription = null,
                        modifier = ComposeUtils.clickable(Modifier
                            .size(28.dp)
                            .alpha(if (dimmedState.value) 0.75f else 1.0f), state = remember { ActionCallback(dimmedState, visibleState, 1) }),
                        tint = Color.White)
                    // Remembered here, outside the menu, so the scroll position is kept in this
                    // composable's scope rather than inside the popup content.
                    val scrollState = rememberScrollState()
                    // The background is applied before the 8dp top padding, so that padding strip
                    // is also filled with backgroundColor.
                    DropdownMenu(
                        expanded = dimmedState.value,
                        modifier = crop(modifier = Modifier, padding = ThemeDefaults.smallSpacing)
                            .background(color = backgroundColor)
                            .padding(top = 8.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        onDismissRequest = remember { ToggleStateAction(16, dimmedState) },
                        content = ScrollMenuContent(scrollState, drawViewModel, context)
                    )
                }
                // Takes all leftover width in the row, pushing the settings icon, divider and
                // location image to its far end.
                Spacer(modifier = Modifier.weight(1f))
                // The padding comes after the 30dp size and the clickable, so the whole 30dp
                // square responds to taps while the icon is drawn inset to 22dp.
                Icon(painter = ComposeUtils.painterResource(id = R.drawable.master_menu),
                    contentDescription = null,
                    modifier = ComposeUtils.clickable(Modifier.size(30.dp), SettingsClickHandler(context, visibleState, 4))
                        .padding(4.dp), tint = Color.White)
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .height(15.dp)
                        .width(0.5.dp),
                    color = AppTheme.getDividerColor(MaterialTheme.colorScheme)
                )
                // The colour filter tints the image white to match the other icons. Its 1dp
                // padding leaves 28dp drawn inside a 30dp tap area.
                Image(painter = ComposeUtils.painterResource(id = R.drawable.location),
                    contentDescription = null,
                    modifier = ComposeUtils.clickable(Modifier.size(30.dp), state = remember { ActionCallback(selectedState, visibleState, 2) })
                        .padding(1.dp),
                    colorFilter = ColorFilters.tint(Color.White))
            }
            // Placed in the column below the toolbar row and shown only while visibleState is
            // true; that same state object is handed to the pager content and to each toolbar
            // click handler.
            if (visibleState.value) {
                BookmarkSheet.drawPanel(drawViewModel)
            }
        }
    }
}
