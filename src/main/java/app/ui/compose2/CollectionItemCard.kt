/*
 * Draws one collected item as a card of fixed width, with a subtitle line, a cover image and a
 * title line stacked and centred. The cover is loaded from a remote URL with a placeholder when
 * the item yields one, and a local drawable is shown otherwise. Tapping the image runs a
 * DispatchLambda built from selector 9, the item and the activity held by this card.
 */
package app.ui.compose2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.DispatchLambda
import app.download.ComposeUtils
import app.theme.AppTheme
import app.ui.home.CalligraphyCards
import app.lanrotia.dao.CollectionType
import com.galterel.shufa.R
import com.galterel.shufa.data.CollectionItem
import com.galterel.shufa.ui.dashboard.CollectionActivity

/**
 * Invoked as a composable taking a Dp, an Int and the item to show. The activity is kept only to
 * pass to the click dispatch.
 */
class CollectionItemCard(
    val activity: CollectionActivity
) : @Composable (Dp, Int, CollectionItem) -> Unit {
    @Composable
    override fun invoke(
        cellWidth: Dp,
        index: Int,
        item: CollectionItem,
    ) {
        // The width comes from the shared CalligraphyCards.cardWidth, so every card drawn here has
        // the same width.
        val cardWidth = CalligraphyCards.cardWidth
        Column(
            modifier = Modifier
                .width(cardWidth)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One line with an ellipsis, so a long subtitle can't make the card taller.
            Text(
                text = item.subTitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            val coverUrl= item.toImageUrl()
            // painter is null when toImageUrl returns null. The next line then falls back to the
            // ic_image drawable, so the Image always gets a painter.
            val painter = if (coverUrl!=null) ComposeUtils.remoteImagePainterWithPlaceholder(coverUrl) else null
            val fallback =  painter?:ComposeUtils.imageResourcePainter(R.drawable.ic_image)
            // Lanrotia covers fill the 80dp height and may be cut off at the sides by clipToBounds.
            // Other types are scaled to fit whole.
            val contentScale = if (item.type == CollectionType.Lanrotia) {
                ContentScale.FillHeight
            } else ContentScale.Fit
            // The order of the modifiers shapes the result. The outer 2dp padding sits outside the
            // border, and the size is capped at 100dp wide and fixed at 80dp high. The click area
            // covers the bordered box, and the 4dp padding after the border insets the picture
            // inside it before clipping.
            Image(
                painter = fallback,
                contentDescription = null,
                modifier = Modifier
                    .padding(2.dp)
                    .wrapContentWidth()
                    .widthIn(max = 100.dp)
                    .wrapContentHeight()
                    .height(80.dp)
                    .clickable(onClick = { DispatchLambda(9, item, activity)() })
                    .border(0.5.dp, AppTheme.getDividerColor(MaterialTheme.colorScheme), MaterialTheme.shapes.large)
                    .padding(4.dp)
                    .clipToBounds(),
                contentScale = contentScale,
            )
            // The title also gets one line with an ellipsis, which keeps the card heights even.
            Text(
                text = item.title,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
