/*
 * Draws a clickable one-row header with a title and an arrow that opens or closes a menu through a
 * caller-owned flag. A click flips showMenu first and then runs onClick, and both the title and
 * the arrow switch from colors.start to colors.end while the flag is true. Because showMenu comes
 * from the caller, the same state can drive the menu itself. pointerClickable also gets
 * updateColor, which writes the color it reports into a local contentColor state.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ArrowDropDown
import androidx.compose.material.icons.sharp.ArrowDropUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.pointerClickable

@Composable
fun DropdownHeader(
    title: String,
    showMenu: MutableState<Boolean>,
    modifier: Modifier,
    colors: ColorRange,
    menuHeight: Dp? = null,
    onClick: () -> Unit = {}
) {
    // Remembered per showMenu object, so passing a different state object resets this to
    // colors.start.
    val contentColor = remember(showMenu) { mutableStateOf(colors.start) }
    // padding(3.dp, 5.dp) is 3 dp horizontal and 5 dp vertical, inside a height-filling,
    // transparent background.
    val baseModifier = modifier.fillMaxHeight().background(Color.Transparent).padding(3.dp, 5.dp)
    // Receives the color reported by the clickable modifier
    val updateColor: (Color) -> Unit = remember(contentColor) { { contentColor.value = it } }
    // Keyed on showMenu and onClick, so a fresh onClick lambda on each recomposition rebuilds this
    // handler. The flag is flipped before onClick runs, so onClick already sees the new value: a
    // closed header (false) is true by the time onClick is called.
    val onHeaderClick: () -> Unit = remember(showMenu, onClick) {
        {
            showMenu.value = !showMenu.value
            onClick()
        }
    }

    Row(
        modifier = baseModifier.pointerClickable(updateColor, colors.start, colors.end, onHeaderClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textColor = if (showMenu.value) colors.end else colors.start
        // menuHeight is used as the title's maximum width; with a long title and menuHeight of 100
        // dp the text is cut at 100 dp with an ellipsis on its one line, and null leaves the width
        // unbounded.
        val textModifier = if (menuHeight != null) {
            Modifier.widthIn(max = menuHeight)
        } else {
            Modifier
        }
        Text(
            title,
            modifier = textModifier,
            color = textColor,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The arrow points up while the menu is open; contentDescription is null, so accessibility
        // services skip the icon.
        Icon(
            if (showMenu.value) Icons.Sharp.ArrowDropUp else Icons.Sharp.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (showMenu.value) colors.end else colors.start
        )
    }
}
