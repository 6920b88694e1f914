/*
 * Provides a row that pairs a tinted icon with a label, which the action label composables reuse,
 * and an overflow button for the work screen that opens a dropdown menu. The button keeps the
 * menu's open flag in remembered state. Tapping the icon sets the flag, dismissal clears it, and
 * the menu content receives the same flag along with the fullscreen state.
 */
package app.ui.lanrotia



import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils.painterResource as drawablePainter
import app.ui.compose.MenuContent
import androidx.compose.foundation.clickable as onTap
import app.ui.lanrotia.HorizontalSpace as HorizontalGap
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import com.galterel.shufa.R
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel

@Composable
fun IconLabelRow(icon: Painter, text: String, tint: Color, iconSize: Dp = 20.dp, spacing: Dp = 5.dp) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 手动控制图标尺寸
        Box(
            modifier = Modifier.size(20.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = tint
            )
        }
        // spacing separates icon and text, and the text reuses the icon's tint.
        HorizontalGap(spacing)
        Text(
            text = text,
            color = tint,
            fontSize = 16.sp
        )
    }
}
@Composable
fun WorkDropdownMenu(vm: WorkViewModel) {
    // Open flag of the dropdown; remembered so it survives recomposition, and it starts closed.
    val expandedState = remember { mutableStateOf(false) }
    // Fullscreen flag from LiveData as Compose state; it is null until the LiveData holds a value.
    val isFullscreen = vm.fullscreenState.observeAsState()
    val tint = ColorFilter.tint(ThemeColors.tertiary.value)
    val rowModifier = Modifier
        .width(30.dp)
        .wrapContentHeight()

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val painter = drawablePainter(R.drawable.vector_more)
        // A width of 30.dp minus 4.5.dp padding on each side leaves 21.dp of width for the
        // drawing.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .width(30.dp)
                .padding(horizontal = 4.5.dp)
                .height(38.dp)
                .onTap {
                    // Tapping only opens the menu; onDismissRequest sets the flag back to false.
                    expandedState.value = true
                },
            colorFilter = tint
        )

        DropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = false },
            modifier = Modifier
                .crop(ThemeDefaults.smallSpacing)
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // MenuContent returns a function that is applied here to the dropdown's scope through
            // this; it also gets the shared open flag, the fullscreen state and the value 2.
            MenuContent(vm, expandedState, isFullscreen, 2)(this)
        }
    }
}
