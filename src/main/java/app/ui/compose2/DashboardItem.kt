package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.scrimColor
import app.ui2.DispatchLambda

/**
 * One row of a settings list: its title, icon (inset by [extra] dp), the value shown at the end
 * and the action that gets the Context on a tap.
 */
data class DashboardItem(
    val titleId: String,
    val icon: Int,
    val value: () -> Any? = { null },
    val extra: Float = 0f,
    val onClick: (Any?) -> Any?,
)

/** The row of [item]: the icon tinted with [color] (a packed colour), the title, [text] and an arrow. */
@Composable
fun DashboardItemContent(item: DashboardItem, text: Any?, color: Long) {
    val context = LocalContext.current
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .clickable { DispatchLambda(10, item, context)() }
            .padding(horizontal = 15.dp, vertical = 14.dp)
    ) {
        Image(
            painter = painterResource(item.icon),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color(color.toULong())),
            modifier = Modifier.size(22.dp).padding(item.extra.dp)
        )
        Spacer(Modifier.width(16.dp))
        Text(
            item.titleId,
            modifier = Modifier.weight(1f),
            fontSize = 17.sp,
            color = MaterialTheme.colorScheme.scrimColor
        )
        if (text != null) {
            Text(text.toString(), fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        SettingsScreens2.ArrowIcon()
    }
}
