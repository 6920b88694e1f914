/*
 * Holds two small Compose pieces for the work intro: a 查看 text button and a label-over-value card.
 * The JvmName annotation fixes the generated class name, so Java callers reach these functions as
 * static methods of LanrotiaComponents.
 */
@file:JvmName("LanrotiaComponents")

package app.ui.lanrotia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The small 查看 button of the work intro's title bar. */
@Composable
fun CompactButton(onClick: () -> Unit = {}) {
    // With the default no-op onClick, the button still shows when the caller passes no action.
    TextButton(onClick = onClick) {
        Text("查看", color = MaterialTheme.colorScheme.primary, fontSize = 15.sp)
    }
}

/** One intro card: a small label over its value; [color] is an ARGB value, 0 for the theme's. */
@Composable
fun DisplayCard(label: String, value: String, color: Long) {
    // The outer vertical padding spaces the cards apart outside the background. The inner padding
    // sits inside the rounded background.
    Column(
        Modifier
            .padding(vertical = 5.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainer, MaterialTheme.shapes.small)
            .padding(horizontal = 10.dp, vertical = 8.dp)
    ) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        // A colour of 0 means the theme's onSurface is used, so fully transparent black cannot be
        // chosen. Any other value is read as 0xAARRGGBB, for example 0xFFFF0000 gives opaque red.
        Text(
            value,
            color = if (color == 0L) MaterialTheme.colorScheme.onSurface else Color(color),
            fontSize = 15.sp
        )
    }
}
