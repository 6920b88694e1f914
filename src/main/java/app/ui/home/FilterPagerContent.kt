/*
 * Shows a full-screen, nearly opaque black pager over items, scrolled first to lanrotia. It hands
 * the page content to TdkUiContent along with the pager state, the shared flags and the screen
 * width. Each change of the current page calls onPageChangeStart with the item on that page.
 * Content must be called inside an animated visibility scope, and items must hold at least one
 * entry.
 */
package app.ui.home

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.model.BaseDrawViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Full-screen pager over items that opens at lanrotia. items must not be empty.
 */
class FilterPagerContent(
    private val items: List<LanrotiaSingle>,
    private val viewModel: BaseDrawViewModel,
    private val scope: CoroutineScope,
    private val lanrotia: LanrotiaSingle,
    private val isVisible: MutableState<Boolean>,
    private val context: Context,
    private val onDismiss: (Boolean) -> Unit,
    private val menuOpen: MutableState<Boolean>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val size = items.size
        val pagerState = rememberPagerState(
            pageCount = { size }
        )
        // Runs once per entry into composition. The scroll is launched in the passed-in scope, so
        // it is not cancelled along with this effect. indexOf gives -1 when lanrotia is not in
        // items.
        LaunchedEffect(true) {
            scope.launch {
                pagerState.scrollToPage(items.indexOf(lanrotia))
            }
        }
        // Remembered here, so it survives recomposition and resets when Content leaves
        // composition; it is shared with TdkUiContent.
        val expandedBottomBar = remember { mutableStateOf(false) }

        // Keyed on currentPage, so it runs at first composition and again whenever the page
        // changes; items[currentPage] needs a non-empty list.
        LaunchedEffect(pagerState.currentPage) {
            onPageChangeStart(context, items[pagerState.currentPage], isVisible)
        }

        val bgColor = Color.Black.copy(alpha = 0.95f)
        val mode = viewModel.layoutMode()

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(bgColor)
        ) {
            // The full available width is passed on as the item size.
            val totalWidth = this.maxWidth

            // The same viewModel goes in as both viewModel and drawViewModel, and pageCount
            // matches the pager's count.
            TdkUiContent(
                pagerState = pagerState,
                items = items,
                viewModel = viewModel,
                lanrotia = lanrotia,
                drawViewModel = viewModel,
                bgColor = bgColor,
                imgItemSize = totalWidth,
                expandedBottomBar = expandedBottomBar,
                onDismiss = onDismiss,
                menuOpen = menuOpen,
                mode = mode,
                pageCount = size,
                isVisible = isVisible,
                context = context
            )
        }
    }
}
