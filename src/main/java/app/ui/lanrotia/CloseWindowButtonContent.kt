/*
 * Draws the content of a close-window button: a small close icon, then the localized
 * "close_window" label on one line, centered vertically.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.localizeText

@Composable
fun RowScope.CloseWindowButtonContent() {
    //关闭
    Row(
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description because the label beside it already names the
        // action.
        Icon(
            Icons.Rounded.Close, contentDescription = null, modifier = Modifier.size(16.dp)
        )
        // The 5dp start padding keeps the label apart from the icon, and maxLines = 1 stops it
        // from wrapping.
        Text(
            localizeText("close_window"),
            modifier = Modifier.padding(start = 5.dp), maxLines = 1
        )
    }
}
