/*
 * Builds the single-image analysis screen from three composables and two limit checks.
 * AnalyzeHeader shows a threshold slider, a confirm icon, a horizontally scrolling effects strip
 * and a tab row. AnalyzeBackground shows a zoomable image area, and AnalyzeTitleBar shows the
 * title bar with back and action content. All three read their state from one AnalyzeViewModel.
 * The tab index drives both the strip's scroll reset and the tab row's selection. The limit checks
 * gate premium analysis behind the VIP flag and the daily "CentroidAnalyze" counter.
 */
package app.ui.lanrotia

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.galterel.shufa.R
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel
import app.lanrotia.dao.DailyLimit
import app.lanrotia.dao.UserSession
import app.ui.compose.ArticleActionLambda
import app.ui.compose.ComposeLambda
import analyze.ColorRange
import analyze.SearchState
import app.download.ComposeUtils.stateColorClickable
import app.download.ComposeUtils.painterResource
import app.download.localizeText
import net.engawapg.lib.zoomable.rememberZoomState
import androidx.compose.runtime.currentComposer
import app.theme.selectionColor
import app.dialog.titleBar
import app.lanrotia.dao.AnalyzeMode

@Composable
fun AnalyzeHeader(viewModel: AnalyzeViewModel) {
    // remember keeps the view model's state holders from the first composition; reading their
    // intValue or value later subscribes this composable, so it recomposes when the view model
    // writes to them.
    val tabIndex = remember { viewModel.tabIndex }
    val filterIndex = remember { viewModel.filterIndex }
    val filterMode = remember { viewModel.filterMode }
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(12.dp, 0.dp, 6.dp, 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The value label and slider appear only when the current filter mode reports a threshold;
        // otherwise the weighted Spacer takes the free width so the check icon still sits at the
        // end.
        if (filterMode.value.hasThreshold()) {
            // When the view model holds no preview range, this fixed ColorRange supplies the
            // slider's bounds, so the slider always has a range to draw.
            val colorRange = viewModel.previewBitmap.value ?: ColorRange(0, 50, 100, 0)
            Text(
                text = filterIndex.intValue.toString(),
                color = MaterialTheme.colorScheme.selectionColor
            )
            // Both the value range and the step count come from the range's min and max. Slider
            // changes go to ComposeLambda with the view model, context, filter index and filter
            // mode.
            Slider(
                value = filterIndex.intValue.toFloat(),
                onValueChange = ComposeLambda(viewModel, context, filterIndex, filterMode)::invoke,
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .weight(1f)
                    .clip(MaterialTheme.shapes.medium),
                valueRange = colorRange.min.toFloat()..colorRange.max.toFloat(),
                steps = colorRange.max - colorRange.min
            )
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        val selectionColor = MaterialTheme.colorScheme.selectionColor
        val onSurfaceVariantColor = MaterialTheme.colorScheme.onSurfaceVariant
        // The tint starts as the selection color. Icon reads tintState.value, so any change that
        // stateColorClickable makes to this holder recolors the icon on the next composition.
        val tintState = remember { mutableStateOf(selectionColor) }
        Icon(
            imageVector = Icons.Rounded.Check,
            contentDescription = null,
            modifier = Modifier
                .size(35.dp)
                .padding(6.dp)
                .stateColorClickable(
                    selectionColor, onSurfaceVariantColor,
                    tintState, ArticleActionLambda(viewModel, context, filterMode, 6)
                ),
            tint = tintState.value
        )
    }
    val shape = RoundedCornerShape(topStart = 3.dp, bottomEnd = 3.dp, bottomStart = 3.dp)
    val listState = rememberLazyListState()
    // Keyed on the tab index, this effect restarts on each tab change and scrolls the strip back
    // to its first item, so a newly selected tab's list doesn't open at the old offset.
    LaunchedEffect(tabIndex.intValue) {
        listState.scrollToItem(0)
    }
    // The strip has a fixed height of 114dp; its items come from LazyRowContent, which receives
    // the same tab, filter and shape state as the header.
    LazyRow(
        modifier = Modifier
            .height(114.dp)
            .background(rowBackgroundColor)
            .fillMaxWidth(),
        state = listState,
        verticalAlignment = Alignment.CenterVertically,
        content = LazyRowContent(tabIndex, viewModel, filterMode, context, filterIndex, shape)
    )
    // The theme colors are read here in composable scope and handed on as the raw bits of
    // Color.value converted to Long, because TabLambda receives plain numbers rather than Color
    // values.
    val primaryColor = MaterialTheme.colorScheme.primary
    val tabTextColor = MaterialTheme.colorScheme.onSurfaceVariant
    TabRow(
        selectedTabIndex = tabIndex.intValue,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        containerColor = MaterialTheme.colorScheme.background,
        indicator = {},
        divider = {}
    ) {
        // TabLambda's result is invoked directly with the current composer and 0, so the tabs it
        // builds are emitted inside this TabRow.
        TabLambda(tabIndex, primaryColor.value.toLong(), tabTextColor.value.toLong())(currentComposer, 0)
    }
}

@Composable
fun ColumnScope.AnalyzeBackground(viewModel: AnalyzeViewModel) {
    val sourceBitmap = remember { viewModel.sourceBitmap }
    // The zoom value starts at 1f and the measured size at Size.Zero; both holders are passed to
    // ZoomableImageContent along with the zoom state created with 5f.
    val zoomState = remember { mutableFloatStateOf(1f) }
    val sizeState = remember { mutableStateOf(Size.Zero) }
    val density = rememberZoomState(5f)
    // weight(1f) gives this box the column's remaining height, and the line drawable is stretched
    // to fill its bounds behind the image.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .paint(
                painterResource(R.drawable.line),
                contentScale = ContentScale.FillBounds,
                colorFilter = null
            ),
        contentAlignment = Alignment.Center
    ) {
        ZoomableImageContent(density, sourceBitmap, zoomState, sizeState)
    }
}

@Composable
fun AnalyzeTitleBar(model: AnalyzeViewModel) {
    val owner = LocalOnBackPressedDispatcherOwner.current
    // owner is null when no back-press dispatcher owner is provided; BackPressAction then receives
    // a null dispatcher.
    val backDispatcher = owner?.onBackPressedDispatcher
    // The color-picker flag starts hidden and lives only in this title bar; ActionBarContent
    // receives it with the undo and redo holders.
    val showColorPicker = remember { mutableStateOf(false) }
    val canUndo = remember { model.canUndo }
    val canRedo = remember { model.canRedo }
    titleBar(
        Modifier,
        localizeText("single_analyze"),
        Color.Transparent,
        Color.Transparent,
        BackPressAction(backDispatcher, 2),
        false,
        0.dp,
        5.dp,
        letterSpacing = 0.dp,
        letterFontSize = null
    ) {
        // ActionBarContent returns a lambda, which is invoked at once so its actions are placed
        // inside the title bar's content slot.
        ActionBarContent(
            canUndo, model, canRedo,
            showColorPicker
        )()
    }
}

/**
 * This returns true only for a non-VIP user, a premium state and a reached daily "CentroidAnalyze"
 * limit. Because && short-circuits, DailyLimit is never queried for VIP users or non-premium
 * states.
 */
fun SearchState.isCentroidAnalyzeLimited(): Boolean {
    return !UserSession.isVip &&
            isPremium() &&
            DailyLimit.isLimitReached("CentroidAnalyze")
}

/** The same limit for an analysis mode of the single viewer's strip: true shows the limit dialog. */
fun isCentroidAnalyzeEnabled(mode: AnalyzeMode): Boolean =
    !UserSession.isVip && mode.isVipOnly() && DailyLimit.isLimitReached("CentroidAnalyze")

/** The background of the effects strip. */
private val rowBackgroundColor: Color
    /**
     * The getter is composable, so each read takes surfaceVariant from the theme in effect at that
     * point.
     */
    @Composable get() = MaterialTheme.colorScheme.surfaceVariant
