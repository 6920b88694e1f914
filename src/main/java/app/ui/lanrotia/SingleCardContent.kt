/*
 * Renders one card in a grid of single characters backed by AllSingleViewModel. The grid supplies
 * the measured width and the item, and the card wires its click to a DispatchLambda that wraps an
 * ActionDispatcher. RecordUtils tints both the index label and the character from the item's work
 * type, each with its own fallback color. The thumbnail is a remote image loaded from the path
 * AppUtils derives for the item.
 */
package app.ui.lanrotia

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.displayChar
import app.lanrotia.dao.workOfSingle
import app.cache.clear.ActionDispatcher
import app.download.ComposeUtils
import app.theme.AppTheme
import app.theme.ThemeDefaults
import app.ui.home.CalligraphyCards
import app.ui2.DispatchLambda
import app.util3.AppUtils
import app.util3.RecordUtils
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel

/**
 * Grid card for one LanrotiaSingle: its index on top, then the thumbnail, then its display
 * character. A tap dispatches through ActionDispatcher along with listState.
 */
class SingleCardContent(val allSingleViewModel: AllSingleViewModel, val listState: List<LanrotiaSingle>) : @Composable (Dp, Int, LanrotiaSingle) -> Unit {
    @Composable
    override fun invoke(
        measuredCardWidth: Dp,
        integer: Int, lanrotiaSingle: LanrotiaSingle,
    ) {
        val single = lanrotiaSingle
        // A new ActionDispatcher is created on each recomposition and holds the view model, the
        // whole list and this item. As a result, the click always acts on the item currently
        // shown.
        val action =
            ActionDispatcher(allSingleViewModel, listState, single, 2)
        val cardModifier = Modifier.width(measuredCardWidth).wrapContentHeight()

            .clickable(onClick = DispatchLambda(3, action, single)::invoke)
        // The border is applied after clickable, and the padding below comes after the border.
        // This keeps the 2dp inner padding inside both the bordered outline and the tap area.
        val boxModifier = cardModifier.border(0.5.dp, AppTheme.getDividerColor(MaterialTheme.colorScheme), CalligraphyCards.cardShape)


        Column(
            modifier = boxModifier.padding(2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 卡片内容
            // 顶部显示序号
            Text(
                text = single.index.toString(),
                color = RecordUtils.colorForType(
                    RecordUtils.workType(single.workOfSingle()),
                    MaterialTheme.colorScheme.onSurfaceVariant
                ),
                fontSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeDefaults.defaultTextStyle
            )

            // 缩略图加载
            val painter =
                ComposeUtils.remoteImagePainter(AppUtils.singleThumbnailPath(single))

            VerticalSpace(1.dp)

            // The image is at least measuredCardWidth minus 20dp tall, whatever size the painter
            // reports. For example, a 100dp card always reserves 80dp for the thumbnail, which
            // keeps cards the same height.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clipToBounds()
                    .heightIn(min = measuredCardWidth - 20.dp)
                    .padding(horizontal = 2.dp)
            )

            VerticalSpace(1.dp)

            // This label is then dimmed to 80% alpha, so the character appears slightly lighter
            // than the color RecordUtils returns.
            Text(
                text = single.displayChar,
                color = RecordUtils.colorForType(
                    RecordUtils.workType(single.workOfSingle()),
                    MaterialTheme.colorScheme.onSurface
                ).copy(alpha = 0.8f),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeDefaults.defaultTextStyle
            )
        }
    }
}
