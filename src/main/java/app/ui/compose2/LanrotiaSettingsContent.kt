/*
 * Shows a settings icon that opens a dropdown menu listing the view model's work types. Picking a
 * type closes the menu and passes that type's index to updateTypeFilter. The expanded flag lives
 * in one remembered MutableState, which the icon, the dismiss handler and each item read and write
 * through a delegated var. The state object itself is handed to the ComposeContentLambda row at
 * the end of the menu, so that row can close the menu as well.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeDefaults
import app.ui.compose.ComposeContentLambda
import app.ui.lanrotia.crop

import com.galterel.shufa.R
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity

@Composable
fun LanrotiaSettingsContent(activity: LanrotiaSettingsActivity) {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The MutableState object is kept apart from the delegate below because
        // ComposeContentLambda takes the state itself, not its current value, so it can set it
        // back to false.
        val expandedState = remember { mutableStateOf(false) }
        var expanded by expandedState
        // clickable comes before padding, so the whole 40 by 36 dp box, padding included, takes
        // taps; the 10 dp horizontal padding only insets the icon within that box.
        Image(
            painter = painterResource(R.drawable.baseline_settings_24),
            contentDescription = null,
            modifier = Modifier
                .width(40.dp)
                .height(36.dp)
                .clickable {
                    expanded = true
                }
                .padding(horizontal = 10.dp)
        )
        // The menu shows only while expanded is true; a dismiss request, such as a tap outside it,
        // clears the flag through onDismissRequest.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier
                .crop(ThemeDefaults.smallSpacing)
                .background(
                    color = MaterialTheme.colorScheme.background
                )
        ) {
            // Items follow the order of workType, so the index sent to updateTypeFilter is the
            // item's position in that list; an empty list leaves only the reset row.
            activity.viewModel.workType.forEachIndexed { index, type ->
                DropdownMenuItem(
                    modifier = Modifier.background(
                        color = MaterialTheme.colorScheme.background
                    ),
                    text = {
                        Text(
                            text = type,
                        )
                    },
                    onClick = {
                        expanded = false
                        activity.viewModel.updateTypeFilter(index)
                    },
                    trailingIcon = {

                    }
                )
            }
            // 恢复默认: every work's switches back on (DispatchLambda kind 8), then the menu closes.
            ComposeContentLambda(4, activity, expandedState)(this, null, null)
        }
    }
}
