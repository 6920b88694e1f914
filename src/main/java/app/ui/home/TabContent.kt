/*
 * Draws a tab label as two centered lines. The first line is the first string of the entry's
 * array, rewritten through CharMapping.traditionalMap when the app setting is Traditional Chinese;
 * the second is the entry's key in parentheses. Both lines use medium weight when the tab is
 * selected.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.CharMapping
import app.lanrotia.dao.AppSettings
import com.galterel.shufa.model.ChineseVersion

class TabContent(
    private val entry: Map.Entry<Char, Array<String>>,
    private val selected: Boolean
) {
    @Composable
    operator fun invoke(scope: ColumnScope, flags: Int) {

        val modifier = Modifier.padding(vertical = 5.dp)

        // first() throws if the array is empty, so every entry needs at least one string.
        var displayChar = entry.value.first()
        val settings = AppSettings.instance
        if (settings.chineseVersion == ChineseVersion.Traditional) {
            // Replacements run one pair at a time over the already replaced string, so text
            // produced by an earlier pair can be rewritten again by a later pair.
            CharMapping.traditionalMap.forEach { (firstChar, secondChar) ->
                displayChar = displayChar.replace(firstChar, secondChar)
            }
        }

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = displayChar,
                fontSize = 16.sp,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
            )
            Text(
                text = "(${entry.key})",
                modifier = Modifier.wrapContentHeight(),
                fontSize = 12.sp,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
            )
        }
    }
}
