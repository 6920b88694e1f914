/*
 * Builds the top bar of the work screen: a back arrow that finishes the activity, the work's title
 * centered between two flexible spacers, an overflow menu, a favorite toggle and a further menu
 * from the view model. Below the bar come a divider and, while the view model's enabled flag is
 * set, a panel. The favorite icon's state `checked` is computed once from the collections LiveData
 * and the current page index. A LaunchedEffect keyed on the page, the collections and
 * `checkFavoriteState` keeps it current. The toggle click flips `checkFavoriteState` through
 * LoadImageCoroutine, which restarts that effect.
 */
package app.ui.lanrotia



import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.CollectionRepository
import app.lanrotia.dao.fullWorkTitle
import app.download.ComposeUtils.ThinDivider as LineDivider
import app.download.ComposeUtils.clickable
import app.download.ComposeUtils.htmlToAnnotatedString
import app.download.ComposeUtils.painterResource
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.util3.RecordUtils
import app.util3.StorageUtils
import com.galterel.shufa.R
import com.galterel.shufa.ui.lanrotia.WorkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the activity so the composables can read its view model, work and gallery type and can
 * finish it; the invoke operator lets an instance be called like a composable function.
 */
class WorkTopBarContent(private val activity: WorkActivity) {

    @Composable
    operator fun invoke() {
        val colorOnSurface = ThemeColors.iconColor()
        val coroutineScope = rememberCoroutineScope()
        val viewModel = activity.viewModel
        // remember keeps the view model's own state object, so page changes written through the
        // view model are seen here and key the effect below.
        val pageIndexState = remember { viewModel.currentIndex }
        // Only its changes matter: flipping the value restarts the LaunchedEffect, and the value
        // itself is never read for display.
        val checkFavoriteState = remember { mutableStateOf(false) }
        val flagState = remember { viewModel.selectedIndex }

        // Before the LiveData holds a value this can be null; it is handed to
        // StorageUtils.containsItem as it is.
        val collections = CollectionRepository.collectionsLazy.value.observeAsState()
        // Computed once for the page shown on first composition; remember has no keys, so later
        // pages rely on the LaunchedEffect to rewrite it.
        val checked = remember {
            mutableStateOf(StorageUtils.containsItem(
                collections.value, activity.galleryType, viewModel.getItem(pageIndexState.intValue).image.id))
        }

        // Runs on first composition, then again when the page changes or after a favorite toggle.
        // A change to the collections also restarts it.
        LaunchedEffect(checkFavoriteState.value, pageIndexState.intValue, collections.value) {
            // Re-check whether the current page is in the collection
            checked.value = StorageUtils.containsItem(
                collections.value, activity.galleryType, viewModel.getItem(pageIndexState.intValue).image.id)
        }
        
        // The erratum sheet of the menu's 勘误 row (WorkMenuClick 3), shown while the flag is set.
        if (viewModel.showEmptyDialog.value) showBottomSheet(viewModel)
        // Stacks the 45dp bar, a thin divider and the optional panel from top to bottom.
        Column(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The state holders are passed as objects, not values, so the child's clicks write to
            // the same state the effect above reads.
            BoxWithMenu(colorOnSurface, coroutineScope, pageIndexState, checkFavoriteState, flagState, checked)

            LineDivider()

            if (viewModel.enabled.value) {
                drawPanel(viewModel)
            }
        }
    }

    /**
     * Lays out one fixed-height row; the middle Row takes all width left after the fixed 30dp
     * icons and spacers.
     */
    @Composable
    private fun BoxWithMenu(
        colorOnSurface: Color,
        coroutineScope: CoroutineScope,
        pageIndexState: MutableIntState,
        checkFavoriteState: MutableState<Boolean>,
        flagState: MutableIntState,
        checked: MutableState<Boolean>,
    ) {
        Row(
            modifier = Modifier
                .height(45.dp)
                .background(MaterialTheme.colorScheme.background),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(5.dp))

            // Finishing the activity is the whole back action; no state is saved here.
            Image(painter = painterResource(R.drawable.arrow_back_ios_new_24px),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(30.dp)
                    .padding(horizontal = 5.dp)
                    .clickable { activity.finish() },
                alignment = Alignment.CenterStart,
                colorFilter = ColorFilter.tint(colorOnSurface))

            Row(modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically) {

                // With a weighted spacer on each side, leftover width is split evenly: if 300dp
                // remain and icon plus title take 100dp, each spacer gets 100dp, which centers the
                // title.
                Spacer(modifier = Modifier.weight(1f))

                val work = activity.work
                val type = RecordUtils.workType(work)
                // One derived color tints both the VIP badge and the title, so they always match.
                val colorFinal = RecordUtils.colorForType(type, MaterialTheme.colorScheme.onSurface)
                if (work.vip) {
                    Icon(painter = painterResource(R.drawable.ic_vip),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .size(15.dp),
                        tint = colorFinal,
                    )
                }
                // The title may carry HTML markup; it is turned into an annotated string at 18.sp
                // before the theme's subtitle size is applied.
                Text(
                    text = htmlToAnnotatedString(18.sp, work.fullWorkTitle()),
                    modifier = Modifier.wrapContentSize(),
                    color = colorFinal,
                    fontSize = ThemeDefaults.subtitleTextSize,
                    fontWeight = ThemeDefaults.mediumFontWeight,
                    textAlign = TextAlign.Center,
                    style = ThemeDefaults.defaultTextStyle,
                )
                Spacer(modifier = Modifier.weight(1f))
            }

            // Remembered outside the flag check, so its value survives while the flag changes;
            // clicks set it to true and a dismissal sets it to false.
            val menuExpanded = remember { mutableStateOf(false) }
            // The menu is only offered when a flag is set
            if (flagState.intValue != -1) {
                // The icon and the DropdownMenu share a Row so the menu is placed against the
                // icon.
                Row {
                    Image(painter = painterResource(R.drawable.ic_more),
                        contentDescription = null,
                        modifier = Modifier
                            .width(30.dp)
                            .padding(horizontal = 5.3.dp)
                            .clickable { menuExpanded.value = true },
                        colorFilter = ColorFilter.tint(colorOnSurface))
                    DropdownMenu(
                        expanded = menuExpanded.value,
                        onDismissRequest = { menuExpanded.value = false },
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .clip(ThemeDefaults.menuShape)
                            .background(MaterialTheme.colorScheme.surface),
                    ) {
                        // A new DropdownContent is built each time the menu content composes; it
                        // gets the flag state and the expanded state.
                        with(DropdownContent(activity, flagState, menuExpanded)) { invoke() }
                    }
                }
                // Present only with the menu, so the favorite icon moves right when the menu is
                // hidden.
                Spacer(modifier = Modifier.width(5.dp))
            }

            // The icon reflects `checked`, which only the LaunchedEffect and the first composition
            // write.
            Image(painter = androidx.compose.ui.res.painterResource(
                    if (checked.value) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_border),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .padding(horizontal = 4.2.dp)
                    .clickable {
                        // The scope comes from rememberCoroutineScope, so a running toggle is
                        // cancelled when the bar leaves composition.
                        coroutineScope.launch {
                            // Toggles the page, then flips checkFavoriteState, a key of the
                            // LaunchedEffect above, so the favorite icon is re-checked.
                            LoadImageCoroutine(activity, pageIndexState, checkFavoriteState).loadImage()
                        }
                    },
                colorFilter = ColorFilter.tint(colorOnSurface))

            // Composed last in the row, after the favorite icon, with the same view model the
            // screen uses.
            WorkDropdownMenu(activity.viewModel)

            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}
