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

class WorkIntroContent(
    private val scrollState: ScrollState,
    private val activity: WorkIntroActivity
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Only the top inner padding is applied. Bottom and side insets are not used here.
        Column(
            modifier = Modifier
                .padding(top = innerPadding.calculateTopPadding())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ThinDivider()
            // weight(1f) gives this scrolling column all the leftover height, which keeps the
            // lower divider and the bottom row pinned to the bottom.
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
                    activity.showCover()
                    // The stamp is drawn only for works whose isTrue() is false.
                    if (!activity.work.isTrue()) {
                        FakeStamp(size = 18.dp)
                    }
                }
                VerticalSpace(5.dp)
                DisplayCard(text("名称", "名稱"), activity.work.chineseName(), 0L)
                // The version card appears only when the version is non-null and non-empty.
                activity.work.chineseVersion()?.let {
                    nullIfEmpty(it)?.let { DisplayCard(text("版本", "版本"), it, 0L) }
                }
                val dynasty = activity.work.getDynasty()
                DisplayCard("朝代", chooseText(dynasty.simplified, dynasty.traditional), 0L)
                DisplayCard(text("作者", "作者"), activity.work.chineseAuthor(), 0L)
                // The time card appears only for positive CE years. For example, 353 renders as
                // the Chinese year followed by "(353年)".
                if (activity.work.getCeYear() > 0) {
                    DisplayCard(text("时间", "時間"), "${activity.work.chineseYear()}(${activity.work.getCeYear()}年)", 0L)
                }
                DisplayCard(text("类型", "類型"), activity.work.getType().label(), 0L)
                // Hua works get no font or size card. Every other type must have a shu type, or
                // the !! throws.
                if (activity.work.getType() != WorkType.Hua) {
                    DisplayCard(text("书体", "書體"), activity.work.getFont().label(), 0L)
                    val shuType = activity.work.getShuType()!!
                    DisplayCard("尺寸", text(shuType.simplified, shuType.traditional), 0L)
                }
                if (activity.work.hasSingle()) {
                    DisplayCard(text("单字", "單字"), "${activity.work.getSingleCount()}", 0L)
                }
                // Empty intro or text values produce no card.
                nullIfEmpty(activity.work.chineseIntro())?.let { DisplayCard(text("简介", "簡介"), it, 0L) }
                nullIfEmpty(activity.work.chineseText())?.let { DisplayCard(text("释文", "釋文"), it, 0L) }
                VerticalSpace(10.dp)
            }
            ThinDivider()
            // The whole full-width row is the click target, not just the text.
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
