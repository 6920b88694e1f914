package app.ui.lanrotia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galterel.shufa.R
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import app.ui.compose.StateToggleAction
import common.clickAction
import common.drawablePainter
import handlers.ViewModelStateAction
import theme.Dimensions
import theme.tertiaryColor
import theme.tintFilter

@Composable
fun LanrotiaMenuContent(
    visibility: MutableState<Boolean>,
    expanded: MutableState<Boolean>,
    viewModel: LanrotiaViewModel
) {
    // isLoading also serves as the dropdown's expanded flag. The list_color icon toggles it, and
    // its value sets that icon's tint.
    val isLoading = remember { viewModel.isLoading }
    Image(
        painter = drawablePainter(
            if (visibility.value) {
                R.drawable.white_button
            } else {
                R.drawable.button
            }
        ),
        colorFilter = tintFilter(tertiaryColor),
        contentDescription = null,
        modifier = Modifier
            .size(30.dp)
            .padding(horizontal = 5.5.dp)
            .clickAction(ViewModelStateAction(4, viewModel, visibility))
    )
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .padding(end = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = drawablePainter(R.drawable.list_color),
            colorFilter = tintFilter(if (isLoading.value) MaterialTheme.colorScheme.onSurfaceVariant else tertiaryColor),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .padding(horizontal = 5.5.dp)
                .clickAction(remember { StateToggleAction(15, isLoading) })
        )
        DropdownMenu(
            expanded = isLoading.value,
            onDismissRequest = remember { StateToggleAction(16, isLoading) },
            modifier = Modifier
                .widthLimit(Dimensions.menuWidth)
                .background(MaterialTheme.colorScheme.surface)
                .wrapContentSize()
        ) {
            // expanded is passed on to the items separately from isLoading, which controls only
            // this menu.
            LanrotiaMenuItems(expanded, isLoading, viewModel)
        }
    }
}
