/*
 * Builds a two-entry dropdown menu that is placed inside a Column. Both entries share the same
 * activity and Boolean flag, and each hands them to a separate click handler. Only the first entry
 * also receives the current page index, so its action can depend on which page is shown.
 */
package app.ui.lanrotia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.theme.ThemeColors
import app.ui.compose.ArticleActionLambda
import app.util3.MiscUtils
import com.galterel.shufa.ui.lanrotia.WorkActivity

class DropdownContent(
    private val activity: WorkActivity,
    private val pageIndex: MutableIntState,
    private val flag: MutableState<Boolean>
) {

    /**
     * The ColumnScope receiver means callers must invoke this from inside a Column's content
     * block.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // This entry's click handler is ArticleActionLambda with code 8, and it receives the live
        // page index state rather than a snapshot.
        Text(
            text = MiscUtils.lookupValue("查看当前图片单字", "查看當前圖片單字"),
            fontSize = 15.sp,
            color = ThemeColors.textColor(0),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(onClick = ArticleActionLambda(activity, pageIndex, flag, 8))
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .padding(end = 5.dp)
        )
        // The thin divider separates the two clickable rows.
        ComposeUtils.ThinDivider(10.dp)
        // This entry uses WorkClickAction with code 1, takes no page index, and colors its text
        // with textColor(1) instead of textColor(0).
        Text(
            text = MiscUtils.lookupValue("查看全部单字", "查看全部單字"),
            fontSize = 15.sp,
            color = ThemeColors.textColor(1),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(onClick = WorkClickAction(activity, flag, 1))
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .padding(end = 5.dp)
        )
    }
}
