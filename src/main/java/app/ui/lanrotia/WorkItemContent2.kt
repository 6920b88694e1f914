/*
 * Renders one row of a lazy list for a group of works, taking every displayed detail from the
 * group's first work. The left column shows the title, with a count when the group has several
 * works, followed by optional version, stamp and VIP marks, and a subtitle below. On the right are
 * tags for the single-character count and for either the script type and font or the work type,
 * then a button that passes the whole group to the view model. Tapping elsewhere on the row runs
 * the article action with the same group. A thin divider follows every row except the last one in
 * the entry's list.
 */
package app.ui.lanrotia

import app.download.localizeText


import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.AuthenticityLevel
import app.lanrotia.dao.WorkType
import app.download.ComposeUtils
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.ui.compose.ArticleActionLambda as ArticleActionLambda3
import app.util3.MiscUtils
import app.util3.RecordUtils
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

/**
 * Holds one group of works, its position within entry.value, and the view model; the position only
 * decides whether a divider is drawn.
 */
class WorkItemContent2(
    val works: List<LanrotiaWork>,
    val index: Int,
    val entry: Map.Entry<String, List<LanrotiaWork>>,
    val viewModel: LanrotiaViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // works must not be empty, because first() throws NoSuchElementException otherwise; every
        // per-work detail below is read from this element.
        val work = works.first()
        val screenWidthDp = ComposeUtils.screenWidthDp()
        // the title is capped to a share of the screen width
        val maxWidth = (screenWidthDp - 30.dp) * 0.4f
        Row(
            modifier = Modifier
                .clickable(onClick = ArticleActionLambda3(works, viewModel, work, 3))
                .padding(horizontal = 15.dp, vertical = 10.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.wrapContentHeight()) {
                // This flag is checked twice: the stamp in the title row appears only when it is
                // false, and the subtitle line only when it is true.
                val isRecognized = work.authenticity == AuthenticityLevel.GenerallyRecognized
                Row {
                    // The count is appended as HTML markup that htmlToAnnotatedString parses, e.g.
                    // three works add "<small>(3)</small>" to the title; a single work adds
                    // nothing.
                    val countSuffix = if (works.size > 1) "<small>(" + works.size + ")</small>" else ""
                    Text(
                        text = ComposeUtils.htmlToAnnotatedString(17.5.sp, work.baseChineseName() + countSuffix),
                        modifier = Modifier.alignByBaseline().widthIn(max = maxWidth),
                        color = RecordUtils.textColor(
                            RecordUtils.colorForType(work),
                            MaterialTheme.colorScheme.onSurface
                        ),
                        fontSize = 17.5.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The version is shown only for a group of exactly one work; a larger group
                    // shows its count instead.
                    if (works.size == 1) {
                        // The version text and its leading spacer are added only when nullIfEmpty
                        // yields a non-null value.
                        val version = work.chineseVersion().nullIfEmpty()
                        if (version != null) {
                            HorizontalSpace(3.dp)
                            Text(
                                text = version,
                                modifier = Modifier.alignByBaseline(),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                                style = ThemeDefaults.tagTextStyle
                            )
                        }
                    }
                    if (!isRecognized) {
                        HorizontalSpace(5.dp)
                        // The stamp is centered vertically instead of baseline-aligned, because it
                        // is not a text element.
                        WorkStamp(work, Modifier.align(Alignment.CenterVertically))
                    }
                    if (work.vip) {
                        HorizontalSpace(5.dp)
                        // The VIP icon is drawn at 16.dp and tinted with the theme's primary
                        // color, so it follows light and dark schemes.
                        Image(
                            painter = ComposeUtils.painterResource(R.mipmap.vip),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically).size(16.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                        )
                    }
                }
                if (isRecognized) {
                    // for this author the era is shown instead of the name
                    val subtitle = if (work.author != "米芾") {
                        work.chineseAuthor()
                    } else {
                        work.chineseYear().nullIfEmpty()?.let { it + "(" + work.ceYear + ")" }
                    }
                    // A null or empty subtitle skips the Text, so no blank line is drawn under the
                    // title.
                    val authorText = subtitle.nullIfEmpty()
                    if (authorText != null) {
                        Text(
                            text = authorText,
                            color = ThemeColors.authorColor,
                            fontSize = 12.sp
                        )
                    }
                }
            }
            // The weighted spacer takes the leftover width, which pushes the tags and the button
            // to the end of the row.
            Spacer(Modifier.weight(1f).requiredWidth(10.dp))
            // The count tag appears only for a positive count; for example, 12 shows "12" followed
            // by the localized single_zi text.
            if (work.singleCount > 0) {
                Text(
                    text = work.singleCount.toString() + localizeText("single_zi"),
                    modifier = Modifier
                        .wrapContentSize()
                        .background(MaterialTheme.colorScheme.surfaceContainer, MaterialTheme.shapes.small)
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                        .clip(MaterialTheme.shapes.medium),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    style = ThemeDefaults.tagTextStyle
                )
            }
            // A non-Hua work shows a script-type tag and a font label, while a Hua work shows only
            // its type label as a tag.
            if (work.type != WorkType.Hua) {
                Spacer(Modifier.width(5.dp))
                val shuType = work.shuType
                // A null shuType yields empty text, but the tag box with its background and
                // padding is still laid out.
                val shuTypeString = shuType?.let { MiscUtils.shuTypeName(it.script, it.variant) } ?: ""
                Text(
                    text = shuTypeString,
                    modifier = Modifier
                        .wrapContentSize()
                        .background(MaterialTheme.colorScheme.surfaceContainer, MaterialTheme.shapes.small)
                        .padding(horizontal = 3.dp, vertical = 2.dp)
                        .clip(MaterialTheme.shapes.medium),
                    color = ThemeColors.tagColor,
                    fontSize = 12.sp,
                    style = ThemeDefaults.tagTextStyle
                )
                Spacer(Modifier.width(5.dp))
                Text(
                    text = work.font.label(),
                    color = ThemeColors.fontColor,
                    fontSize = 12.sp
                )
            } else {
                Spacer(Modifier.width(5.dp))
                Text(
                    text = work.type.label(),
                    modifier = Modifier
                        .wrapContentSize()
                        .background(MaterialTheme.colorScheme.surfaceContainer, MaterialTheme.shapes.small)
                        .padding(horizontal = 3.dp, vertical = 2.dp)
                        .clip(MaterialTheme.shapes.medium),
                    color = ThemeColors.tagColor,
                    fontSize = 12.sp,
                    style = ThemeDefaults.tagTextStyle
                )
            }
            Spacer(Modifier.width(10.dp))
            // The button passes the whole group to onWorksClick, separately from the row's own
            // click action.
            Button(
                onClick = { viewModel.onWorksClick(works) },
                modifier = Modifier.height(30.dp).widthIn(min = 60.dp),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 5.dp),
                content = { ViewButtonContent() }
            )
        }
        // The divider is skipped after the entry's last item; with four works in entry.value,
        // indices 0 to 2 get one and index 3 does not.
        if (index != entry.value.lastIndex) {
            ComposeUtils.ThinDivider(15.dp)
        }
    }
}
