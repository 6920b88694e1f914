/*
 * Renders one tab's title from a group key. An underscore-separated key is turned into markup, and
 * the text is weighted by whether this tab is selected.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeDefaults
import app.download.ComposeUtils.htmlToAnnotatedString

/**
 * Has a ColumnScope receiver, so it can only be called inside a column, such as the content slot
 * of a Material3 Tab.
 */
@Composable
fun ColumnScope.TabItemLabel(
    item: Map.Entry<*, *>,
    tabIndex: Int,
    selectedPageState: MutableIntState
) {
    Box(
        modifier = Modifier.wrapContentWidth(), contentAlignment = Alignment.Center
    ) {

        var title = item.key.toString()

        // 下划线之后的部分以小号括注显示
        if (item.key.toString().contains('_')) {
            // A key 'A_B' becomes 'A<small>（B）</small>' before it is passed to
            // htmlToAnnotatedString with 15.sp.
            title = item.key.toString().replace("_", "<small>（")
            title += "）</small>"
        }

        Text(
            text = htmlToAnnotatedString(15.sp, title),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            fontSize = 15.sp,
            fontWeight = if (tabIndex == selectedPageState.intValue) {
                // Reading intValue makes the label recompose whenever the selected tab changes,
                // switching between Medium and Normal.
                FontWeight.Medium
            } else {
                FontWeight.Normal
            },
            style = ThemeDefaults.defaultTextStyle
        )

    }
}
