/*
 * Shows a rounded play-circle icon at 75% of the current content color's alpha, turned 90 degrees
 * while the shared expanded flag is true.
 */
package app.garranex.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

class ExpandIconContent(val expanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        val playCircle = Icons.Rounded.PlayCircle
        // The flag is only read here, so the state's owner must flip it; reading .value makes this
        // recompose on each change.
        val tint = LocalContentColor.current.copy(alpha = 0.75f)
        Icon(
            playCircle,
            null,
            Modifier.rotate(if (expanded.value) 90f else 0f),
            tint
        )
    }
}
