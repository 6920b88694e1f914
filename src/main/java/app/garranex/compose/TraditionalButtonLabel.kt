/*
 * Shows the fixed, unlocalized label "轉為繁體" at 14sp and normal weight inside a caller's Row.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TraditionalButtonLabel
{
    @Composable
    fun RowScope.Content() {
        Text(
            text = "轉為繁體",
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal // Set to Normal
        )
    }
}
