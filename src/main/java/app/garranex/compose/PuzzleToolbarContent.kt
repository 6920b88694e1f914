package app.garranex.compose


import app.theme.tint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.garranex.theme.AppTextStyles
import app.theme.ThemeColors
import app.garranex.util.localizeText
import app.garranex.util.tapClickable
import app.garranex.widget.HorizontalSpacer
import app.garranex.widget.menuDecoration
import com.galterel.shufa.R
import com.galterel.shufa.ui.tool.PuzzleViewModel

/**
 * Toolbar for the puzzle screen. It holds no state of its own: every flag and index lives in the
 * MutableState passed in, so the owner sees each tap as a state change.
 */
class PuzzleToolbarContent(
    private val viewModel: PuzzleViewModel,
    private val menuExpanded: MutableState<Boolean>,
    private val selectedItemState: MutableState<Int>,
    private val menuItemsState: MutableState<List<String>>,
    private val context: Context,
    private val moreMenuExpanded: MutableState<Boolean>,
    private val moreMenuState: MutableState<Int>
) {
    /**
     * One row of the resize menu. The check icon is drawn only when showIcon is set, and the
     * caller sets it only for the currently selected index.
     */
    @Composable
    fun ClickableLabel(
        state: MutableState<Int>,
        index: Int,
        text: String,
        showIcon: Boolean = false,
        onClick: () -> Unit
    ) {
        // clickable comes before fillMaxWidth and padding, so the whole padded row takes the tap,
        // not just the text.
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(text, color = ThemeColors.errorContainer(index))
            if (showIcon) {
                HorizontalSpacer(5.dp)
                Image(
                    painter = painterResource(id = R.drawable.check_icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = tint(MaterialTheme.colorScheme.primary)
                )
            }
        }
    }

    @Composable
    fun Content() {
        // Row order sets the layout from start to end: back icon, title, resize menu, autofit
        // icon.
        Row(
            modifier = Modifier
                .height(45.dp)
                .background(MaterialTheme.colorScheme.background),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The tap area is the full 45dp bar height by 35dp. With 7.3dp padding on each side,
            // the icon gets about 20.4dp. A tap only raises dialogState; it does not leave the
            // screen here.
            Image(
                painter = painterResource(id = R.drawable.back_icon),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .tapClickable { viewModel.dialogState.value = true }
                    .width(35.dp)
                    .padding(horizontal = 7.3.dp),
                alignment = Alignment.CenterStart,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
            // weight(1f) gives the title all the width the icons leave, so it is centred in that
            // gap rather than on the whole bar.
            Text(
                text = localizeText("puzzle"),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = AppTextStyles.titleSize,
                fontWeight = AppTextStyles.titleWeight,
                textAlign = TextAlign.Center
            )
            // The icon and the DropdownMenu share this Column so the menu pops up anchored to the
            // resize icon.
            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The tap target is 30dp, leaving 19dp for the icon after 5.5dp padding on each
                // side.
                Image(
                    painter = painterResource(id = R.drawable.puzzle_resize_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .tapClickable { menuExpanded.value = true }
                        .height(30.dp)
                        .width(30.dp)
                        .padding(horizontal = 5.5.dp),
                    colorFilter = tint(MaterialTheme.colorScheme.onSurface)
                )
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false },
                    modifier = Modifier.padding(top = 3.dp).menuDecoration(8.dp)
                ) {
                    // Nothing is listed when menuItemsState is empty. The item's own onClick is
                    // empty, so ClickableLabel handles the tap: it closes the menu and stores the
                    // item's index in selectedItemState.
                    menuItemsState.value.forEachIndexed { index, item ->
                        DropdownMenuItem(
                            text = {
                                ClickableLabel(
                                    state = selectedItemState,
                                    index = index,
                                    text = item,
                                    showIcon = index == selectedItemState.value,
                                    onClick = {
                                        menuExpanded.value = false
                                        selectedItemState.value = index
                                    }
                                )
                            },
                            onClick = {}
                        )
                        // A divider follows only the first item, setting it apart from the rest.
                        if (index == 0) HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            thickness = 0.5.dp,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
            HorizontalSpacer(5.dp)
            // A tap opens the menu tracked by moreMenuExpanded. The target is 30dp wide, and 4.5dp
            // padding on each side leaves 21dp for the icon.
            Image(
                painter = painterResource(id = R.drawable.autofit_icon),
                contentDescription = null,
                modifier = Modifier
                    .tapClickable { moreMenuExpanded.value = true }
                    .width(30.dp)
                    .padding(horizontal = 4.5.dp),
                colorFilter = tint(MaterialTheme.colorScheme.onSurface)
            )
            Spacer(Modifier.width(5.dp))
        }
    }
}
