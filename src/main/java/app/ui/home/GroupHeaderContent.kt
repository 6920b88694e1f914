/*
 * Draws a full-width group header row inside a lazy list, showing the group's name and item count.
 * Tapping the row flips the shared expanded state, and that state also sets the arrow and whether
 * a divider follows the header.
 */
package app.ui.home


import app.ui.lanrotia.HorizontalSpace
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.garranex.compose.JiziComposables
import app.ui.compose2.ToggleStateAction

/**
 * 分组吸顶标题行（点击切换展开/折叠）
 */
class GroupHeaderContent(
    private val expanded: MutableState<Boolean>,
    private val group: Map.Entry<String, List<*>>,
) {
    @Composable
    fun LazyItemScope.Content() {
        val bgColor = MaterialTheme.colorScheme.surfaceVariant
        val headerModifier = Modifier.fillMaxWidth().wrapContentHeight().background(bgColor)
        // Remembered against the expanded state object, so one ToggleStateAction serves every
        // recomposition, and the row's click runs it.
        val toggle = remember(expanded) { ToggleStateAction(13, expanded) }
        Row(modifier = headerModifier.clickable(onClick = toggle).padding(vertical = 4.dp).padding(start = 10.dp, end = 5.dp), verticalAlignment = Alignment.CenterVertically) {
            // A group keyed "A" with 3 entries gives "A(3)", which then goes through
            // ComposeUtils.htmlToAnnotatedString before display.
            val dynamicString = group.key + "(" + group.value.size + ")"
            // weight(1f) makes the label take the space left over, which pushes the icon and the
            // trailing gap to the end of the row.
            Text(ComposeUtils.htmlToAnnotatedString(14.sp, dynamicString), modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.tertiaryContainer, fontSize = 14.sp)
            // ExpandIcon receives the negation of expanded, so its argument is true while the
            // group is collapsed.
            JiziComposables.ExpandIcon(!expanded.value, 13.dp)
            HorizontalSpace(10.dp)
        }
        // The divider appears only under an expanded header, which separates it from the group's
        // items.
        if (expanded.value) {
            ComposeUtils.ThinDivider(10.dp)
        }
    }
}
