/*
 * Renders one tappable row for a recommended app: a remote icon, then a column with the name and,
 * if present, a description. Tapping runs a DispatchLambda built from the current context and the
 * item, and the caller's index only affects the name color.
 */
@file:JvmName("RecommendItemCardKt")

package app.ui.compose2


import app.ui.lanrotia.HorizontalSpace
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.ui2.DispatchLambda
import com.galterel.shufa.util.AppRecommendItem

@Composable
fun ShowRecommendItem(item: AppRecommendItem, index: Int) {
    // Read here during composition because the click lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(onClick = { DispatchLambda(11, context, item)() })
            .padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = ComposeUtils.remoteImagePainter(item.icon),
            contentDescription = null,
            modifier = Modifier.size(45.dp)
        )
        HorizontalSpace(15.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.name,
                color = ThemeColors.getColor(index),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            // A null desc emits no second Text, which leaves only the name, still centered against
            // the icon.
            item.desc?.let { desc ->
                Text(
                    text = desc,
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    style = ThemeDefaults.defaultTextStyle
                )
            }
        }
    }
}
