/*
 * Shows a small label such as "12字" for the number of puzzle items held by the activity's view
 * model, in the theme's selection colour.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme.getSelectionColor
import app.theme.ThemeDefaults.defaultTextStyle
import com.galterel.shufa.ui.tool.JiziActivity

class JiziCountRow(private val activity: JiziActivity) {
    @Composable
    operator fun invoke() {
        // An empty list emits nothing, so the row takes no space. For example, 3 items give the
        // label "3字" with 10 dp of padding after it.
        val jiziSize = activity.viewModel.puzzleItems.value.size
        if (jiziSize > 0) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "${jiziSize}字",
                    modifier = Modifier.padding(end = 10.dp),
                    color = getSelectionColor(MaterialTheme.colorScheme),
                    fontSize = 13.sp,
                    style = defaultTextStyle
                )
            }
        }
    }
}
