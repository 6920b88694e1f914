/*
 * Draws the title button's inner row in the caller's Row: a 16dp command-key icon, a 3dp gap, then
 * the localized "title_jizi" label at 15sp.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardCommandKey
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.localizeText

object TitleButtonContent {
    @Composable
    fun RowScope.Content() {
        // With a null description the icon is decorative, and screen readers announce only the
        // label.
        Icon(
            Icons.Rounded.KeyboardCommandKey,
            null,
            Modifier.size(16.dp)
        )
        Spacer(Modifier.width(3.dp))
        Text(
            localizeText("title_jizi"),
            fontSize = 15.sp,
        )
    }
}
