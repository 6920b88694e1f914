/*
 * Shows how many items a nullable list held in Compose State contains, as a small medium-weight
 * number in the given badge colour inside a BoxScope, and draws nothing while there are no items.
 */
package app.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeDefaults

@Composable
fun BoxScope.BadgeCountText(count: State<List<*>?>, badgeColor: Color) {
    val count1 = count.value
    // A null list and an empty list both skip the Text, so the badge never shows 0; a list of 3
    // items shows "3".
    if (count1 != null && !count1.isEmpty()) {
        val s: String = count1.size.toString()
        androidx.compose.material3.Text(
            s,
            Modifier.padding(start = 8.dp),
            badgeColor,
            fontSize = 9.sp,
            fontWeight = FontWeight.Medium,
            style = ThemeDefaults.defaultTextStyle
        )
    }
}
