/*
 * Renders one row of a lazy character list: a display-only checkbox, the name with the character
 * in brackets, and an example character on the right. A divider follows every row except the last.
 * Tapping anywhere on the row toggles the character through CharacterSelectAction; the box itself
 * takes no taps.
 */
package app.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.AppSettings
import app.ui.common.ThinDivider
import com.galterel.shufa.model.ChineseVersion
import app.actions.SearchFilterState

@Composable
fun LazyItemScope.CharacterListItem(
    index: Int,
    chars: List<Map.Entry<Char, Array<String>>>,
    onToggle: SearchFilterState,
    selected: State<List<String>?>
) {
    // Each entry's value array holds the name first and the example last, so an empty array makes
    // first() and last() throw.
    val item = chars[index]
    val charStr = item.key.toString()
    val modifier = Modifier
        .wrapContentHeight()
        .clickable(onClick = CharacterSelectAction(onToggle, charStr, 1))
        .padding(horizontal = 15.dp, vertical = 8.dp)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With onCheckedChange null the box takes no input and only mirrors selected, which must
        // be non-null; membership is an exact match against the list's strings.
        Checkbox(
            checked = selected.value!!.contains(charStr),
            onCheckedChange = null,
            modifier = Modifier.scale(0.95f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        val rawPinyin = item.value.first()
        // Outside the simplified version, show the traditional forms of the stroke names
        val pinyin = if (AppSettings.getChineseVersion() != ChineseVersion.Simplified)
            // For example, the name 横钩 becomes 横鉤 here, and characters outside these four pairs
            // pass through unchanged.
            rawPinyin.replace("钩", "鉤").replace("弯", "彎").replace("竖", "豎").replace("点", "點")
        else rawPinyin
        Text(text = "$pinyin($charStr)", fontSize = 17.sp, modifier = Modifier.weight(1f))
        Text(
            text = "例字：${item.value.last()}",
            fontSize = 15.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
    if (index != chars.lastIndex) ThinDivider(10.dp)
}
