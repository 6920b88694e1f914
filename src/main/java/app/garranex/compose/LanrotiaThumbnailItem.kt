/*
 * Renders one thumbnail in a lazy list of LanrotiaSingle candidates, optionally followed by a
 * short vertical divider. The image source is a chart cache file for special works and otherwise
 * the item's original thumbnail URL, with a computed path as fallback. Selection is shared through
 * two MutableIntState values: selectedIndex decides the border, and both are handed to
 * CandidateTabAction on click together with the view-model state.
 */
package app.garranex.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter.State.Success
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.lanrotia.dao.isLocked
import app.util3.AppUtils
import app.util3.AppUtils2
import app.download.ComposeUtils
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.tool.JiziActivity

internal class LanrotiaThumbnailItem(
    private val singles: kotlin.collections.List<LanrotiaSingle>,
    private val dividerIndices: ArrayList<Int>,
    private val viewModelState: androidx.compose.runtime.State<JiziSearchState>,
    private val activity: JiziActivity,
    private val selectedIndex: MutableIntState,
    private val clickedIndex: MutableIntState,
) {
    @Composable
    operator fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
    ) {
        // index must be within singles, so the lazy list's item count has to match singles.size or
        // this throws.
        val item = singles[index]
        val itemModifier = Modifier.wrapContentWidth().padding(horizontal = 6.dp).wrapContentWidth()

        Row(modifier = itemModifier, verticalAlignment = Alignment.CenterVertically) {
            val state = viewModelState.value
            // Special works take their thumbnail from a local cache file keyed by the first
            // character, so item.chars must not be empty here or first() throws.
            val thumbnailUrl = if (AppUtils2.isSpecialWork(item)) {
                AppUtils2.chartCacheFile(item.chars.first()).absolutePath
            } else {
                // A non-null orgThumbnailUrl wins; singleThumbnailPath is used only when it is
                // null.
                item.orgThumbnailUrl ?: AppUtils.singleThumbnailPath(item)
            }
            // The painter's load state drives the sizing below, so the image is re-laid out once
            // loading finishes.
            val imageState = ComposeUtils.remoteImagePainter(thumbnailUrl)

            // Click, blur, border and clip are chained after sizing; locked items are blurred by
            // the hairline spacing, and the selected index gets a 2dp red border while the others
            // get 0.5dp in the primary colour, both following cornerShape.
            Image(
                painter = imageState,
                contentDescription = null,
                modifier = Modifier.height(75.dp)
                    .let { base ->
                        if (imageState.state is Success) {
                            // After a successful load the width is capped at 70dp, with the
                            // outline-variant colour behind any area the picture leaves uncovered.
                            base.widthIn(max = 70.dp).background(ThemeColors.outlineVariant.value)
                        } else {
                            // While loading or after a failure the width just wraps whatever the
                            // painter reports.
                            base.wrapContentWidth()
                        }
                    }
                    .clickable(onClick = CandidateTabAction(item, activity, index, selectedIndex, viewModelState, clickedIndex))
                    .blur(if (item.isLocked) ThemeDefaults.hairlineSpacing else 0.dp)
                    .border(
                        if (selectedIndex.intValue == index) 2.dp else 0.5.dp,
                        if (selectedIndex.intValue == index) Color.Red else ThemeColors.primary.value,
                        SingleActivity.cornerShape,
                    )
                    .clip(SingleActivity.cornerShape),
                contentScale = ContentScale.FillHeight,
            )
        }

        // A divider follows this thumbnail only when its index is listed; contains scans the list
        // for each item drawn.
        if (dividerIndices.contains(index)) {
            VerticalDivider(
                modifier = Modifier.height(20.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
