/*
 * Builds a horizontally scrolling strip for a dropdown: a grid toggle row first, then one 50 dp
 * thumbnail for each analysis mode, drawn from the view model's lazily painted bitmaps. The mode
 * that equals the shared analysis key state gets a thicker border. Each thumbnail's click goes to
 * ActionLambda along with one coroutine scope remembered for the whole strip.
 */
package app.ui.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.lanrotia.dao.AnalyzeMode
import analyze.AnalyzeState
import app.ui2.LanrotiaDataProvider
import app.ui.lanrotia.ActionLambda
import app.ui.menu.gridToggleRow
import app.theme.ThemeColors
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.galterel.shufa.model.BaseDrawViewModel

@Composable
fun ColumnScope.ThumbnailDropdownContent(
    scrollState: ScrollState,
    viewModel: BaseDrawViewModel,
    context: Context
) {
    // The background comes before the end padding, so the 20 dp gap after the last thumbnail is
    // painted too, and because the scroll wraps everything, that gap scrolls with the content.
    val modifier = Modifier
        .horizontalScroll(scrollState, true)
        .background(ThemeColors.onSurface.value)
        .padding(end = 20.dp)
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(vertical = 8.dp)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        gridToggleRow(10.dp, 50.dp, viewModel.dialogState, LanrotiaDataProvider(0))
        val scope = rememberCoroutineScope()
        // Modes are visited in declaration order, and lazyPaint must hold a bitmap for every mode,
        // since the !! on the lookup throws otherwise.
        AnalyzeMode.entries.forEach { mode ->
            val bitmap = viewModel.lazyPaint.value[mode]!!
            val isSelected = mode == AnalyzeState.analyzeKeyState.value
            val painter = rememberAsyncImagePainter(ImageRequest.Builder(context).data(bitmap).b(true).c(A.h_2.c).build())
                        // The selected thumbnail gets a 2 dp border in the onBackground color and
                        // the others a 1 dp border in the errorContainer color, both following the
                        // medium shape used for the clip.
                        val modifier = Modifier.padding(end = 10.dp)
                            .size(50.dp)
                            .clip(MaterialTheme.shapes.medium)
                            .border(
                                width = if (isSelected) 2.dp else 1.dp,
                                color = if (isSelected) ThemeColors.onBackground.value else ThemeColors.errorContainer.value,
                                shape = MaterialTheme.shapes.medium
                            )
                            .clickable(onClick = ActionLambda(mode, viewModel, context, scope))
                    Image(painter = painter, contentDescription = null, modifier = modifier, contentScale = ContentScale.FillBounds)
        }
    }
}
