/*
 * Builds the work intro screen: a scrollable stack of label/value cards describing the activity's
 * work, framed by thin dividers, with a fixed 查看 action row at the bottom. Every field is read
 * straight from activity.work on each composition, and optional fields are skipped rather than
 * shown blank. The content class takes the scaffold's inner padding, which the scaffold function
 * supplies beneath its title bar.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galterel.shufa.ui.lanrotia.WorkIntroActivity
import app.download.ComposeUtils
import app.lanrotia.dao.WorkType
import app.util3.MiscUtils.lookupValue

class WorkIntroContent(
    private val scrollState: ScrollState,
    private val activity: WorkIntroActivity
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Only the top inset is applied, keeping the content below the title bar; other insets
        // from the scaffold are ignored.
        Column(
            modifier = Modifier
                .padding(top = innerPadding.calculateTopPadding())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ComposeUtils.ThinDivider()
            // weight(1f) gives the scroll area all height left between the two dividers, so the
            // bottom action row stays pinned while the cards scroll.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(scrollState, enabled = true)
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VerticalSpace(20.dp)
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The cover and the optional stamp are centred as a group, unlike the
                    // start-aligned cards below.
                    activity.showCover()
                    // The stamp overlay appears only when isTrue() is false for the work.
                    if (!activity.work.isTrue()) {
                        FakeStamp(size = 18.dp)
                    }
                }
                VerticalSpace(5.dp)
                DisplayCard(lookupValue("名称", "名稱"), activity.work.chineseName(), 0L)
                // The version card needs a non-null version that is also non-empty; either missing
                // case drops the card.
                activity.work.chineseVersion()?.let {
                    it.nullIfEmpty()?.let { DisplayCard(lookupValue("版本", "版本"), it, 0L) }
                }
                val dynasty = activity.work.dynasty
                DisplayCard("朝代", lookupValue(dynasty.simplified, dynasty.traditional), 0L)
                DisplayCard(lookupValue("作者", "作者"), activity.work.chineseAuthor(), 0L)
                // A year card appears only for a positive ceYear; for 353 it reads the chineseYear
                // text followed by (353年).
                if (activity.work.ceYear > 0) {
                    DisplayCard(lookupValue("时间", "時間"), "${activity.work.chineseYear()}(${activity.work.ceYear}年)", 0L)
                }
                DisplayCard(lookupValue("类型", "類型"), activity.work.type.label(), 0L)
                // Hua works skip the font and size cards; every other type must carry a non-null
                // shuType or the !! throws.
                if (activity.work.type != WorkType.Hua) {
                    DisplayCard(lookupValue("书体", "書體"), activity.work.font.label(), 0L)
                    val shuType = activity.work.shuType!!
                    DisplayCard("尺寸", lookupValue(shuType.simplified, shuType.traditional), 0L)
                }
                if (activity.work.hasSingle()) {
                    DisplayCard(lookupValue("单字", "單字"), "${activity.work.singleCount}", 0L)
                }
                // Intro and text cards are likewise dropped when their strings are empty.
                activity.work.chineseIntro().nullIfEmpty()?.let { DisplayCard(lookupValue("简介", "簡介"), it, 0L) }
                activity.work.chineseText().nullIfEmpty()?.let { DisplayCard(lookupValue("释文", "釋文"), it, 0L) }
                VerticalSpace(10.dp)
            }
            ComposeUtils.ThinDivider()
            // clickable is applied before padding and fillMaxWidth, so the whole full-width row,
            // padding included, responds to taps.
            Row(
                modifier = Modifier
                    .clickable(onClick = WorkIntroRefreshAction(activity, 2))
                    .padding(vertical = 5.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "查看",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 16.sp
                )
            }
        }
    }
}

/** The intro screen: the title bar (MultiPageContent 0: back, title, 查看) over the intro cards. */
@Composable
fun WorkIntroScaffold(activity: WorkIntroActivity, dispatcher: androidx.activity.OnBackPressedDispatcher?, scrollState: ScrollState) =
    androidx.compose.material3.Scaffold(topBar = { MultiPageContent(0, activity, dispatcher!!)() }, content = { WorkIntroContent(scrollState, activity)(it) })
