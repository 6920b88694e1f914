/*
 * Renders the header of one category group in a lazy list: a column indented 8 dp on the left,
 * with 10 dp of space above and 5 dp below one text line. The text joins the group's key, a space,
 * and the result of Q1.m.g applied to the number of works in the group.
 */
package app.convert.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galterel.shufa.data.LanrotiaWork
import richtext.sizedText
import theme.titleColor
import theme.titleStyle
import widgets.VerticalSpacer

/**
 * “类别列表”中每个分组的标题项。
 *
 * 说明：
 * - 参数 entry：键为分组标题，值为该分组下的作品列表。
 * - 标题文本为分组名称加上作品数量。
 */
@Composable
fun LazyItemScope.GroupHeaderItem(entry: Map.Entry<String, List<LanrotiaWork>>)
{
    Column(
        modifier = Modifier.padding(start = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(10.dp)
        // The number passed in is the size of entry.value, so an empty group still gets a header,
        // showing whatever Q1.m.g returns for 0.
        Text(
            // 标题文本模板：类别名称 + 数量（格式化）
            text = sizedText(16.sp, entry.key + " " + Q1.m.g(entry.value.size)),
            fontSize = 16.sp,
            color = titleColor(),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Normal,
            style = titleStyle
        )
        VerticalSpacer(5.dp)
    }
}
