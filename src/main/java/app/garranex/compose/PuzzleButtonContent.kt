/*
 * Draws the puzzle button's inner row: a 14dp command-key icon, a 3dp gap and the localized
 * "puzzle" label at 15sp. Content needs a RowScope receiver, so content wraps it as a lambda that
 * can be passed where slot content is expected.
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

object PuzzleButtonContent {
    /** Content as a row lambda, for the holders that hand it on as slot content. */
    val content: @Composable RowScope.() -> Unit = { Content() }

    @Composable
    fun RowScope.Content() {
        // A null description marks the icon decorative, so accessibility reads only the label.
        Icon(
            Icons.Rounded.KeyboardCommandKey,
            null,
            Modifier.size(14.dp)
        )
        Spacer(Modifier.width(3.dp))
        Text(
            localizeText("puzzle"),
            fontSize = 15.sp,
        )
    }
}
