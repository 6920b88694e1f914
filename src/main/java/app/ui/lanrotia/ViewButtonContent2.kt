/*
 * Draws the content of a view button as one Row inside the caller's RowScope. A 16 dp open-in-new
 * icon is followed by the label 查看, 5 dp to its right, and both are centred vertically. The icon
 * has no content description, so the text alone names the button.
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
internal fun RowScope.ViewButtonContent2() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            Icons.AutoMirrored.Rounded.OpenInNew,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        // maxLines = 1 keeps the label on one line in narrow rows.
        Text(
            "查看",
            modifier = Modifier.padding(start = 5.dp),
            maxLines = 1
        )
    }
}
