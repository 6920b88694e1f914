/*
 * Draws the article screen's title bar: a fixed-height row holding a tinted icon, the article
 * title and the activity's menu button, followed by a thin divider. Implementing @Composable () ->
 * Unit lets an instance be passed wherever composable content is expected.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils.ThinDivider
import app.download.ComposeUtils.clickable
import app.download.ComposeUtils.htmlToAnnotatedString
import app.theme.ThemeColors
import com.galterel.shufa.ui.article.PdfActivity

class PdfTitleBar(val activity: PdfActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The tint is read on each composition and applied to the icon as a tint color filter.
        val tintColor = ThemeColors.tertiary.value
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row's height is fixed at 45dp and its background comes from the Material theme,
            // so the bar keeps the same height whatever the title.
            Row(
                modifier = Modifier
                    .height(45.dp)
                    .background(color = MaterialTheme.colorScheme.background),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.width(5.dp))
                // The icon box is 30dp wide with 5dp padding on each side, which leaves 20dp for
                // the image. Clicks go to an ItemType built from the activity and kind 2.
                Image(
                    painter = painterResource(id = 2131165593),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(30.dp)
                        .padding(horizontal = 5.dp)
                        .clickable(ItemType(activity, 2)),
                    alignment = Alignment.CenterStart,
                    colorFilter = ColorFilter.tint(tintColor)
                )
                // The title is converted from HTML to styled text at 17sp. weight(1f) gives it all
                // the width left after the icon, spacers and menu button, and the single line with
                // an ellipsis keeps a long title from pushing the menu button out.
                Text(
                    text = htmlToAnnotatedString(
                        17.sp,
                        activity.article.title
                    ),
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .weight(1.0f),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                activity.composeMenuButton()
                Spacer(modifier = Modifier.width(5.dp))
            }
            ThinDivider()
        }
    }
}
