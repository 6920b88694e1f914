/*
 * Supplies a fixed 14sp, normal-weight Text label that is invoked inside a RowScope, such as a
 * button's content slot.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object SimplifyButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text(text = "转为简体", fontSize = 14.sp, fontWeight = FontWeight.Normal)
    }
}
