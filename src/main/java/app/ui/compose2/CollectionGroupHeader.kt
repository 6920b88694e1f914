/*
 * Renders the header row for one group of collected items in a lazy list, showing the group's type
 * name with its item count and an expand icon. The icon is drawn from expandedState. A click on
 * the row runs a BackClickHandler that holds that same state object, so the header and whatever
 * reads expandedState share one flag.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.CollectionType
import app.download.ComposeUtils
import app.support.PayResultUtils
import app.theme.ThemeColors
import app.ui.lanrotia.HorizontalSpace
import app.garranex.compose.JiziComposables
import com.galterel.shufa.data.CollectionItem

class CollectionGroupHeader(
    val expandedState: MutableState<Boolean>,
    val entry: Map.Entry<CollectionType, List<CollectionItem>>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val key = entry.key
        // Type name followed by the item count in a smaller font
        val label = PayResultUtils.lookupValue(key.simplifiedName, key.traditionalName) +
            "<small>(" + entry.value.size + ")</small>"
        // The row has a fixed 40dp height, spans the full width and has a surfaceContainer
        // background. The clickable modifier is added later, in Row, so the whole painted area is
        // the tap target.
        val modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .fillMaxWidth()
            .padding(0.dp)
            .height(40.dp)
        // Keying remember on expandedState makes a new handler only when a different state object
        // is passed in, not on every recomposition. The cast matches the MutableState<Any> type
        // the handler takes.
        val onToggle = remember(expandedState) { BackClickHandler(2, expandedState as MutableState<Any>) }
        Row(
            modifier = modifier.clickable(onClick = onToggle),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(12.dp))
            // The label carries <small> markup, so it goes through htmlToAnnotatedString with a
            // 14sp base. For example, a type with 3 items becomes its name followed by a smaller
            // "(3)".
            Text(
                text = ComposeUtils.htmlToAnnotatedString(14.sp, label),
                color = ThemeColors.headerTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // The weighted spacer takes up all the leftover width, which pushes the icon against
            // the right edge with 10dp after it.
            Spacer(Modifier.weight(1f))
            // Reading expandedState.value here makes the header recompose when the flag changes,
            // so the icon follows each toggle.
            JiziComposables.ExpandIcon(expandedState.value)
            HorizontalSpace(10.dp)
        }
    }

}
