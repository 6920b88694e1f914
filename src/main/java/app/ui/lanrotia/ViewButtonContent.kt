/*
 * Draws the content of a view button: an open-in-new icon followed by a fixed Chinese label,
 * aligned to the start and centered vertically.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ViewButtonContent() {
    //查看
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description because the label names the action, and its 16dp
        // size suits the text line.
        Icon(
            Icons.AutoMirrored.Rounded.OpenInNew,
            contentDescription = null, modifier = Modifier.size(16.dp)
        )
        // This label is hard-coded rather than passed through localizeText, so it reads the same
        // in every locale. It stays on one line, 5dp after the icon.
        Text(
            "查看", modifier = Modifier.padding(start = 5.dp),
            maxLines = 1
        )
    }
}
