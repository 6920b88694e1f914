/*
 * Shows a tab's caption as 11.5sp text, with the fontSize argument used as the text color.
 */
package app.garranex.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import text.lookupValue

@Composable
fun TabTitleText(titleType: TabItem, fontSize: Color) {
    val title: String = when (titleType) {
        // COURSE takes primary normally and secondary when JinMode.current() is true; other tabs
        // take primary.lookupValue(secondary).
        TabItem.COURSE -> {
            if (!(JinMode.current() as Boolean)) {
                titleType.primary
            } else {
                titleType.secondary
            }
        }
        else -> {
            titleType.primary.lookupValue(titleType.secondary)
        }
    }
    Text(
        text = title,
        color = fontSize,
        fontSize = 11.5.sp,
    )
}
