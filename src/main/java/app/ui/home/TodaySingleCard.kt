/*
 * Shows one LanrotiaSingle as centred items inside a caller's column: an image loaded from
 * AppUtils.singleUrl, the displayChar, and the work's Chinese name in 《》 brackets. The layout
 * follows the painter's state. While the image is loading it has no border and a fixed 75dp
 * height. Once loading ends it gets a 1dp border and is sized by the image, up to 100dp each way.
 */
package app.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galterel.shufa.data.LanrotiaSingle
import app.util3.AppUtils
import app.download.ComposeUtils
import app.theme.ThemeColors
import app.lanrotia.dao.displayChar
import app.lanrotia.dao.workOfSingle
import coil.compose.AsyncImagePainter

class TodaySingleCard(private val single: LanrotiaSingle) {

    @Composable
    fun ColumnScope.Content() {
        // The painter's state is read during composition, so each state change recomposes this
        // card and reselects the border width and the height rule.
        val painter = ComposeUtils.remoteImagePainter(AppUtils.singleUrl(single))
        // 图片处于该状态时不画边框，并固定高度
        val borderWidth = (if (painter.state is AsyncImagePainter.State.Loading) 0 else 1).dp
        // Order matters: the 10dp top padding lies outside the border, while the trailing 4dp
        // padding sits inside it, between the border and the image. Width and height are each
        // capped at 100dp.
        val imageModifier = Modifier
            .padding(top = 10.dp)
            .align(Alignment.CenterHorizontally)
            .border(
                borderWidth,
                MaterialTheme.colorScheme.surfaceContainer,
                MaterialTheme.shapes.small
            )
            .widthIn(max = 100.dp)
            .wrapContentHeight()
            .heightIn(max = 100.dp)
            .padding(4.dp)
        // The 75dp height comes after heightIn(max = 100), so it fits inside that limit and fixes
        // the height while the image loads. The clip uses the same small shape as the border.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = (if (painter.state is AsyncImagePainter.State.Loading) imageModifier.height(75.dp) else imageModifier)
                .clipToBounds()
                .clip(MaterialTheme.shapes.small)
        )

        // The displayed character stays on one line and is ellipsised if it does not fit.
        Text(
            text = single.displayChar,
            modifier = Modifier
                .padding(top = 3.dp)
                .align(Alignment.CenterHorizontally),
            maxLines = 1,
            color = ThemeColors.textColor,
            overflow = TextOverflow.Ellipsis,
            fontSize = 16.sp,
        )
        // The bracketed name is parsed as HTML at 13sp, so any markup in chineseName shows as
        // styling rather than raw tags.
        Text(
            text = ComposeUtils.htmlToAnnotatedString(13.sp, "《" + single.workOfSingle().chineseName()  + "》"),
            modifier = Modifier
                .padding(top = 3.dp)
                .align(Alignment.CenterHorizontally),
            maxLines = 1,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
        )
    }
}
