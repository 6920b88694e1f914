/*
 * Shows one LanrotiaWork as centred items inside a caller's column: an image from the given URL,
 * the book title parsed from HTML, and an optional intro of up to three lines. As in the single
 * card, the image border is 0dp while the painter is loading and 1dp otherwise.
 */
package app.ui.home


import app.ui.lanrotia.nullIfEmpty
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galterel.shufa.data.LanrotiaWork
import app.lanrotia.dao.bookTitle
import coil.compose.AsyncImagePainter
import app.download.ComposeUtils
import app.theme.ThemeColors
import app.theme.ThemeDefaults
/**
 * The image URL is passed in separately instead of being derived from the work.
 */
class TodayWorkCard(private val imageUrl: String, private val work: LanrotiaWork) {

    @Composable
    fun ColumnScope.Content() {
        val painter = ComposeUtils.remoteImagePainter(imageUrl)
        // Same rule as the single card: no border while the painter is loading.
        val borderWidth = (if (painter.state is AsyncImagePainter.State.Loading) 0 else 1).dp
        // The 10dp outer padding lies outside the border, and the 3dp padding lies inside it. With
        // the height capped at 100dp and ContentScale.FillHeight, the image is scaled to fill that
        // height and its width wraps to the result.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(10.dp)
                .border(borderWidth, MaterialTheme.colorScheme.surfaceContainer, MaterialTheme.shapes.small)
                .padding(3.dp)
                .align(Alignment.CenterHorizontally)
                .wrapContentWidth()
                .heightIn(max = 100.dp)
                .clip(MaterialTheme.shapes.small),
            contentScale = ContentScale.FillHeight
        )
        // The book title may carry markup, which is turned into styled text at 16sp and kept to
        // one ellipsised line.
        Text(
            text = ComposeUtils.htmlToAnnotatedString(16.sp, work.bookTitle()),
            modifier = Modifier
                .padding(top = 3.dp)
                .align(Alignment.CenterHorizontally),
            maxLines = 1,
            color = ThemeColors.textColor,
            overflow = TextOverflow.Ellipsis,
            fontSize = 16.sp,
        )
        // When nullIfEmpty yields null, the intro Text and its 3dp top gap are left out, so the
        // card ends at the title.
        val intro = work.chineseIntro().nullIfEmpty()
        if (intro != null) {
            // The intro is limited to three lines with an ellipsis and uses the theme's default
            // text style plus the 13sp size given here.
            Text(
                text = intro,
                modifier = Modifier
                    .padding(top = 3.dp)
                    .align(Alignment.CenterHorizontally),
                maxLines = 3,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                fontSize = 13.sp,
                style = ThemeDefaults.defaultTextStyle
            )
        }
    }
}
