/*
 * Renders an HTML string as a Text that wraps to its content width, converting it with
 * ComposeUtils.htmlToAnnotatedString at 14 sp while the Text itself is given 13 sp.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils

class SelectableTextContent(
    val text: String,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text(
            text = ComposeUtils.htmlToAnnotatedString(
                fontSize = 14.sp,
                html = text,
            ),
            modifier = Modifier.wrapContentWidth(),
            fontSize = 13.sp,
        )
    }
}
