/*
 * Shows the current character mode as a tappable chip, with its label and a down arrow, and opens
 * a menu of modes when the chip is tapped. The caller owns the expanded and selectedItem states,
 * so the chip and the menu read and write the same values. A tap sets expanded to true, and
 * dismissing the menu sets it back to false. The menu body comes from NavHostSetup, which is given
 * both states and the view model.
 */
package app.ui.home



import androidx.compose.ui.graphics.ColorFilter as ColorFilters
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.CharMode
import app.lanrotia.dao.AppSettings
import app.theme.ThemeColors
import com.galterel.shufa.ui.home.HomeViewModel

@Composable
fun DropdownSelector(
    backgroundColor: Color,
    cornerRadius: Dp,
    expanded: MutableState<Boolean>,
    selectedItem: MutableState<CharMode>,
    viewModel: HomeViewModel
) {
    // The Box anchors the DropdownMenu at the chip's top-start corner. The chip fills the parent's
    // height, and its width follows its content.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the start corners are rounded, so the end edge stays square. Background and
        // clickable come before padding, so the coloured area and the tap target both include the
        // 10dp start and 5dp end insets.
        Row(
            modifier = Modifier
                .background(
                    backgroundColor,
                    RoundedCornerShape(topStart = cornerRadius, bottomStart = cornerRadius)
                )
                .fillMaxHeight()
                .wrapContentWidth()
                .clickable { expanded.value = true }
                .padding(start = 10.dp, end = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The label is looked up in AppSettings.labels() by the mode's group and key, so it
            // changes whenever selectedItem changes.
            Text(
                text = AppSettings.labels().getValue(selectedItem.value.group, selectedItem.value.key), // 显示选中的值
                color = ThemeColors.onTertiary.value,
                fontSize = 14.sp
            )
            // With a null contentDescription, accessibility services skip this decorative arrow.
            // It is tinted with the theme's primary colour.
            Image(
                imageVector = Icons.Rounded.KeyboardArrowDown,
                contentDescription = null,
                colorFilter = ColorFilters.tint(ThemeColors.primary.value),
                modifier = Modifier.size(15.dp)
            )
        }

        // Whether the menu is shown depends only on expanded.value. A tap outside the menu or a
        // back press calls onDismissRequest, which resets it to false.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainer)
                .wrapContentSize()
        ) {
            NavHostSetup(selectedItem, expanded, viewModel)
        }
    }
}
