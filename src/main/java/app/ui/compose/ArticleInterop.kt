@file:JvmName("ArticleInterop")

package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.download.ComposeUtils
import app.ui.lanrotia.IconLabelRow

// The Java article classes cannot reach Compose members whose JVM names carry '-' (Dp and Color in
// or out): they go through these, with colours as packed longs.

/** The modal drawer of the article tab: [gesturesEnabled] is passed as the Java caller decides. */
@Composable
fun modalDrawer(drawerContent: @Composable () -> Unit, drawerState: DrawerState, gesturesEnabled: Boolean, content: @Composable () -> Unit) =
    ModalNavigationDrawer(drawerContent, Modifier, drawerState, gesturesEnabled, content = content)

/** A square-cornered drawer sheet, half the screen width capped at [maxWidthDp]. */
@Composable
fun drawerSheet(maxWidthDp: Float, content: @Composable ColumnScope.() -> Unit) =
    ModalDrawerSheet(Modifier.width(minOf(maxWidthDp.dp, ComposeUtils.screenWidthDp() / 2)), RoundedCornerShape(0.dp), content = content)

/** IconLabelRow with its default sizes, the icon given by resource id and the tint packed. */
@Composable
fun iconLabelRow(@DrawableRes icon: Int, text: String, tint: Long) = IconLabelRow(painterResource(icon), text, Color(tint.toULong()))
