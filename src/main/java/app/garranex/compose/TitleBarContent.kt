/*
 * Draws a full-width title bar: a localized title and a small icon on the left, and a menu icon on
 * the right that opens a dropdown. The class is itself a composable function object, so callers
 * render it by invoking it. Menu visibility lives in the caller-owned menuExpanded state. The icon
 * flips it, dismissing the dropdown clears it, and the same state is forwarded to
 * DropdownMenuContent along with the scope, the context and dialogState.
 */
package app.garranex.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.home.DropdownMenuContent
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.download.ComposeUtils.painterResource
import app.download.localizeText
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.ui.lanrotia.HorizontalSpace
import app.ui.lanrotia.crop
import com.galterel.shufa.R

/** 标题行：标题 + 图标 + 菜单。 */
class TitleBarContent(
    private val viewModel: CoroutineScope,
    private val context: Context,
    private val menuExpanded: MutableState<Boolean>,
    private val dialogState: MutableState<String>,
) : @Composable () -> Unit {
    /**
     * Reading menuExpanded.value here ties the dropdown's visibility to that state, so a change
     * from any holder of it shows or hides the menu on the next recomposition.
     */
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This 15dp start gap is matched by the 15dp end gap below.
            HorizontalSpace(15.dp)
            Text(
                localizeText("title_jizi"),
                color = ThemeColors.tertiary.value,
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium
            )
            HorizontalSpace(5.dp)
            Icon(
                painterResource(R.drawable.hidden),
                null,
                Modifier.size(15.dp),
                ThemeColors.tertiary.value
            )
            // The weighted spacer takes all width left over after the fixed-size items, which
            // pushes the menu group to the right edge.
            Spacer(Modifier.weight(1f))
            // The dropdown popup is placed relative to this inner Row, which holds the menu icon,
            // so the menu opens beside the icon.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    Icons.Rounded.Menu,
                    null,
                    Modifier
                        .size(25.dp)
                        .padding(2.dp)
                        .clickable {
                            // Flipping rather than setting true lets a second tap close an open
                            // menu.
                            menuExpanded.value = !menuExpanded.value
                        },
                    MaterialTheme.colorScheme.onSurface
                )
                // The dismiss callback only clears menuExpanded. The content lambda runs with the
                // menu's ColumnScope as its receiver, and DropdownMenuContent is invoked with that
                // scope.
                DropdownMenu(
                    menuExpanded.value,
                    { menuExpanded.value = false },
                    Modifier
                        .crop(ThemeDefaults.smallSpacing)
                        .background(MaterialTheme.colorScheme.surface),
                    content = { DropdownMenuContent(viewModel, context, dialogState, menuExpanded).invoke(this) }
                )
            }
            HorizontalSpace(15.dp)
        }
    }
}
