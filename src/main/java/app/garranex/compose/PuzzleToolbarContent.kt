package app.garranex.compose



import app.theme.tintColorFilter as tint
import android.content.Context
import android.graphics.Bitmap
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.garranex.theme.AppTextStyles
import app.theme.ThemeColors
import app.download.localizeText
import app.download.ComposeUtils.clickable as tapClickable
import app.ui.lanrotia.HorizontalSpace as HorizontalSpacer
import app.garranex.widget.menuDecoration
import com.galterel.shufa.R
import app.ui.compose.ArticleActionLambda
import app.ui.compose.DrawerSheetContent
import app.ui2.SwitchAction
import com.galterel.shufa.ui.tool.PuzzleViewModel

/**
 * Toolbar for the puzzle screen. It holds no state of its own: every flag lives in the
 * MutableState passed in, so the owner sees each tap as a state change. Its menu (background,
 * modern layout, settings) is DrawerSheetContent kind 1; the autofit icon saves the stitched bitmap.
 */
class PuzzleToolbarContent(
    private val viewModel: PuzzleViewModel,
    private val bitmapDone: MutableState<Boolean>,
    private val bgColorState: MutableState<*>,
    private val jinModeState: MutableState<*>,
    private val context: Context,
    private val menuExpanded: MutableState<Boolean>,
    private val selectedBitmap: MutableState<Bitmap?>
) {
    companion object {
    /**
     * One row of the toolbar menu; a tap closes the menu (state) and runs onClick. The check icon
     * is drawn only when showIcon is set.
     */
    @Composable
    fun ClickableLabel(
        state: MutableState<Boolean>,
        index: Int,
        text: String,
        showIcon: Boolean = false,
        onClick: () -> Any?
    ) {
        // clickable comes before fillMaxWidth and padding, so the whole padded row takes the tap,
        // not just the text.
        Row(
            modifier = Modifier
                .clickable { state.value = false; onClick() }
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(text, color = Color(ThemeColors.errorContainer(index).toULong()))
            if (showIcon) {
                HorizontalSpacer(5.dp)
                Image(
                    painter = painterResource(id = R.drawable.check_icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                )
            }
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
            // the icon gets about 20.4dp. A tap goes back like the system back button.
            Image(
                painter = painterResource(id = R.drawable.back_icon),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .tapClickable { SwitchAction(context, 10)() }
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
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                )
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false },
                    modifier = Modifier.padding(top = 3.dp).menuDecoration(8.dp)
                ) {
                    DrawerSheetContent(bgColorState, menuExpanded, jinModeState, viewModel, context, 1)(this)
                }
            }
            HorizontalSpacer(5.dp)
            // A tap saves the stitched bitmap once it is done. The target is 30dp wide, and 4.5dp
            // padding on each side leaves 21dp for the icon.
            Image(
                painter = painterResource(id = R.drawable.autofit_icon),
                contentDescription = null,
                modifier = Modifier
                    .tapClickable(ArticleActionLambda(bitmapDone, selectedBitmap, viewModel, 14))
                    .width(30.dp)
                    .padding(horizontal = 4.5.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
            Spacer(Modifier.width(5.dp))
        }
    }
}
