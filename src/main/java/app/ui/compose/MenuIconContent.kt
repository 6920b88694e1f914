/*
 * Draws the 21 dp rounded menu icon with 5 dp end padding, tinted with the theme's onSurface color
 * and given no content description. Each tap builds DispatchLambda(1, scope, drawerState) and runs
 * it.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.ComposeUtils
import app.ui2.DispatchLambda
import kotlinx.coroutines.CoroutineScope

class MenuIconContent(
    private val drawerState: DrawerState,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        androidx.compose.material3.Icon(
            imageVector = Icons.Rounded.Menu,
            contentDescription = null,
            modifier = with(ComposeUtils) {
                // `clickable` here resolves through the ComposeUtils scope opened by `with`,
                // because the foundation clickable is not imported in this file.
                Modifier
                    .padding(end = 5.dp)
                    .size(21.dp)
                    .clickable { DispatchLambda(1, scope, drawerState)() }
            },
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
