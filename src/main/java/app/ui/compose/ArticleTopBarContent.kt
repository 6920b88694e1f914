/*
 * Builds the article screen's top bar: a title bar with a localized title, no icon and the drawer
 * menu icon as trailing content, followed by a divider. Tapping the title runs
 * LanrotiaDataProvider(0). The drawer state and scope are only passed on to the menu icon.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.dialog.titleBar
import app.download.ComposeUtils
import app.download.localizeText
import app.ui2.LanrotiaDataProvider
import kotlinx.coroutines.CoroutineScope

class ArticleTopBarContent(
    private val drawerState: DrawerState,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        Column {
            titleBar(
                title = localizeText("title_article"),
                backgroundColor = MaterialTheme.colorScheme.background,
                color = MaterialTheme.colorScheme.onSurface,
                onClick = { LanrotiaDataProvider(0)() },
                showIcon = false,
                trailingContent = { MenuIconContent(drawerState, scope)() }
            )
            ComposeUtils.Divider()
        }
    }
}
