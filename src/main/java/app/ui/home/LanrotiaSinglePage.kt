/*
 * Shows one page of single records as a grid. It measures the surrounding box in pixels and hands
 * the shared analysis-mode state, the page index and two callback objects to LanrotiaSingleGrid.
 */
package app.ui.home

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import analyze.AnalyzeState
import app.ui.actions.CallbackAdapter
import app.ui.common.dpToPx
import com.galterel.shufa.data.LanrotiaSingle

@Composable
fun PagerScope.LanrotiaSinglePage(
    list: List<LanrotiaSingle>,
    boxScope: BoxWithConstraintsScope,
    cellSize: Int,
    columnCount: Int,
    onTap: (Any?) -> Unit,
    isZoomed: MutableState<Float>,
    isPointerEnter: MutableState<Float>,
    page: Int
) {
    val lanrotiaSingle = list[page]
    val width = dpToPx(boxScope.maxWidth)
    val height = dpToPx(boxScope.maxHeight)
    // This is remembered with no keys, so the callback keeps the isZoomed and isPointerEnter
    // states from the first composition; the adapter below is rebuilt whenever onTap changes.
    val callback = remember { ActionCallback(isZoomed, isPointerEnter, 3) }
    val state = remember(onTap) { CallbackAdapter(onTap, 10) }

    LanrotiaSingleGrid(
        lanrotiaSingle,
        cellSize,
        AnalyzeState.analyzeKeyState,
        page,
        columnCount,
        Size(width, height),
        callback,
        state
    )
}
