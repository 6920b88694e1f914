/*
 * Draws one entry of a horizontal lazy thumbnail strip by loading the entry's thumbnail from a
 * remote path and placing it in a Row whose width rule is set by wrapWidth. A tap goes through
 * ClickHandler with the index, the activity and the shared selectedIndex state. The highlight is
 * worked out again from selectedIndex.intValue on every composition, so it follows whatever index
 * that state holds. The whole items list is passed in so each entry can tell whether it is first
 * or last.
 */
package app.ui.lanrotia

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity
import app.util3.AppUtils
import app.download.ComposeUtils
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.lanrotia.dao.isLocked
import coil.compose.AsyncImagePainter.State.Success

/**
 * 单贴缩略图列表中的一个条目：
 *  - 条目高 60.dp，竖向居中、靠左排列；第一张左侧、最后一张右侧各有 5.dp 边距。
 *  - 图片状态为 Success 时宽 60.dp 并带背景色，否则按内容宽度并占满高度。
 *  - 选中的条目以红色粗边框标出，锁定的条目做模糊处理。
 */
class LanrotiaThumbnailItem2(
    private val items: ArrayList<LanrotiaSingle>,
    private val wrapWidth: Boolean,
    private val angle: Int,
    private val activity: SingleActivity,
    private val selectedIndex: MutableIntState,
) {
    /**
     * Content extends LazyItemScope, so it can only be called inside a lazy list item block. The
     * index must be within items, or items[index] throws.
     */
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        // In a one-item list, index 0 is also lastIndex, so that item gets 5.dp on both sides.
        val start = if (index == 0) 5.dp else 0.dp
        val end = if (index == items.lastIndex) 5.dp else 0.dp
        val outerModifier = Modifier.padding(start = start, top = 0.dp, end = end, bottom = 0.dp)
        // The 5.dp horizontal padding is added after the edge padding, so the first item has 10.dp
        // on its left (5 + 5) and inner items have 5.dp. With wrapWidth true the row takes the
        // image's measured width; with false the row is capped at 60.dp.
        val rowModifier = if (wrapWidth) {
            outerModifier.height(60.dp).padding(horizontal = 5.dp, vertical = 0.dp).wrapContentWidth()
        } else {
            outerModifier.height(60.dp).padding(horizontal = 5.dp, vertical = 0.dp).widthIn(max = 60.dp)
        }
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The load state is read during composition, so the Success width and background only
            // apply on a composition that sees the finished load. While the image is loading or
            // has failed, it keeps its own width and fills the row height.
            val painter: AsyncImagePainter = ComposeUtils.remoteImagePainter(AppUtils.singleThumbnailPath(item))
            val state = painter.state
            val statusModifier = if (state is Success) {
                Modifier.width(60.dp).background(ThemeColors.outlineVariant.value)
            } else {
                Modifier.wrapContentWidth().fillMaxHeight()
            }
            // The order of the modifiers matters. Rotate comes first, so the background, click
            // area, border and content all turn by angle degrees. A blur radius of 0.dp leaves
            // unlocked items sharp. The border and the clip use the same cornerShape, so the
            // outline matches the clipped corners.
            val imageModifier = Modifier
                .rotate(angle.toFloat())
                .then(statusModifier)
                .clickable(onClick = ClickHandler(index, activity, selectedIndex, 0))
                .blur(if (item.isLocked) ThemeDefaults.hairlineSpacing else 0.dp)
                .border(
                    width = if (selectedIndex.intValue == index) 1.5.dp else 0.5.dp,
                    color = if (selectedIndex.intValue == index) Color.Red else ThemeColors.primary.value,
                    shape = SingleActivity.cornerShape,
                )
                .clip(SingleActivity.cornerShape)
                .clipToBounds()
            // FillHeight scales the picture to the 60.dp row height and lets its width follow the
            // aspect ratio. In the wrapWidth case, this width is what the row then wraps.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = imageModifier,
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}
