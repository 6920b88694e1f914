/*
 * Shows one puzzle thumbnail per lazy-list item, loaded from the item's thumbnail URL. A local
 * modifier paints a filled shape over the image until the load succeeds, using the theme's
 * surface-variant colour.
 */
package app.garranex.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import com.galterel.shufa.ui.tool.PuzzleItem
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import app.download.ComposeUtils.remoteImagePainter

/** Covers the content with [color] in [shape] while [visible] (a loading placeholder). */
private fun Modifier.placeholder(visible: Boolean, color: Color, shape: Shape): Modifier =
    if (!visible) this else drawWithContent {
        // Content is drawn first so that the outline painted next covers it completely.
        drawContent()
        drawOutline(shape.createOutline(size, layoutDirection, this), color)
    }

/** The colour of a thumbnail that is still loading. */
private fun ColorScheme.placeholderColor(): Color = surfaceVariant

/**
 * The item at a given index is looked up in this list, so the index must be in range or the lookup
 * throws.
 */
class PuzzleThumbnailItem(private val puzzleItems: List<PuzzleItem>) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val painter = remoteImagePainter(puzzleItems[index].thumbnailUrl)
        // The placeholder stays visible until the thumbnail has loaded
        val showPlaceholder = painter.state !is AsyncImagePainter.State.Success
        // FillHeight scales the image to the 40dp row height and keeps its aspect ratio, so the
        // width follows the image.
        Image(
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .padding(horizontal = 2.5.dp)
                .height(40.dp)
                .placeholder(
                    visible = showPlaceholder,
                    color = MaterialTheme.colorScheme.placeholderColor(),
                    shape = RectangleShape,
                )
                .wrapContentWidth()
                .clipToBounds(),
        )
    }
}
