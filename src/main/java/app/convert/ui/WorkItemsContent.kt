/*
 * Emits one clickable, rounded text line per work in the group, in list order. Each line's color
 * comes from workTagColor, given the work's workTag and the theme's primary color. The label joins
 * chineseFolder() with the result of Q1.m.g for that work's count. A tap calls onWorkClick with
 * the activity, the work, the scope and the sheet state.
 */
package app.convert.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.tool.JiziActivity
import kotlinx.coroutines.CoroutineScope
import richtext.sizedText
import workstyle.workTag
import workstyle.workTagColor
import java.util.LinkedHashMap

/**
 * 分组下作品列表项的内容（根据 counts 显示数量）。
 *
 * 说明：
 * - 接收当前分组的 entry（Map.Entry<String, List<LanrotiaWork>>），
 *   counts 用来获取每个作品的数量（可能为 null，做容错处理）。
 * - 对每个作品构建显示文本（作品中文名 + 数量格式化字符串），
 *   并渲染为可点击的 Text。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkItemsContent(
    entry: Map.Entry<String, List<LanrotiaWork>>,
    counts: LinkedHashMap<LanrotiaWork, Int>,
    activity: JiziActivity,
    scope: CoroutineScope,
    sheetState: SheetState
) {
    // A work missing from counts is still shown, with a count of 0. A work mapped to 3 gets
    // Q1.m.g(3).
    entry.value.forEach { work ->
        // 尝试获取该作品的数量，容错处理
        val ansCount = counts[work] ?: 0
        // 构建显示字符串：作品名 + 数量格式化
        val displayText = work.chineseFolder() + Q1.m.g(ansCount)

        // The clip comes before clickable, so the press ripple follows the 5 dp rounded corners.
        // The padding comes after clickable, so the 5 dp vertical space is part of the tappable
        // area.
        Text(
            text = sizedText(17.sp, displayText),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Normal,
            fontSize = 17.sp,
            color = workTagColor(workTag(work), MaterialTheme.colorScheme.primary),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(5.dp))
                .clickable { onWorkClick(activity, work, scope, sheetState) }
                .padding(vertical = 5.dp)
        )
    }
}
