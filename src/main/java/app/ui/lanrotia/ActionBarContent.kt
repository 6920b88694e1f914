/*
 * Draws a horizontal action bar with two small outlined buttons, a tinted image and a dropdown
 * menu. The buttons are enabled by clearHistoryState and performHistoryState, and each sends an
 * AnalyzeHistoryAction to analyzeModel, tagged 0 for the first and 1 for the second. Clicking the
 * image runs a StateToggleAction on menuState, and the dropdown's expansion follows menuState. All
 * four state holders come from the caller, and reading their values during composition makes the
 * bar recompose when they change, so invoke must be called from composable code.
 */
package app.ui.lanrotia



import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.ComposeUtils.clickable
import app.download.ComposeUtils.painterResource
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.ui.compose.ComposeContentLambda
import app.ui.compose.StateToggleAction
import com.galterel.shufa.R
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel

/**
 * The class holds only references to state the caller owns. The toggles and actions below write to
 * that same shared state.
 */
class ActionBarContent(
    private val clearHistoryState: MutableState<Boolean>,
    private val analyzeModel: AnalyzeViewModel,
    private val performHistoryState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This back button is enabled only while clearHistoryState is true, and its icon
            // content gets the same state. It is a 22dp square with zero content padding, so the
            // icon fills it.
            OutlinedButton(
                onClick = AnalyzeHistoryAction(
                    analyzeModel,
                    0,
                ),
                modifier = Modifier.size(22.dp),
                enabled = clearHistoryState.value,
                contentPadding = PaddingValues(0.dp),
                content = { with(BackIconContent(clearHistoryState)) { invoke() } },
            )
            HorizontalSpace(10.dp)
            // This is the forward counterpart, gated by performHistoryState and tagged 1 instead
            // of 0.
            OutlinedButton(
                onClick = AnalyzeHistoryAction(
                    analyzeModel,
                    1,
                ),
                modifier = Modifier.size(22.dp),
                enabled = performHistoryState.value,
                contentPadding = PaddingValues(0.dp),
                content = { with(ForwardIconContent(performHistoryState)) { invoke() } },
            )
            HorizontalSpace(10.dp)
            // The tint is read from ThemeColors.tertiary once per composition and applied to the
            // image below.
            var color = ThemeColors.tertiary.value
            Row(
                modifier = Modifier
                    .width(30.dp)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The click action is wrapped in remember, so recomposition keeps the same
                // StateToggleAction instance instead of building a new one each time.
                Image(
                    painterResource(R.drawable.benxiao),
                    contentDescription = null,
                    modifier = Modifier
                        .width(30.dp)
                        .padding(horizontal = 4.5.dp, vertical = 0.dp)
                        .height(38.dp)
                        .clickable(onClick = remember { StateToggleAction(21, menuState as MutableState<Any?>) }),
                    colorFilter = ColorFilter.tint(color),
                )

                // Reading menuState here ties the menu's expansion to it, so any toggle of that
                // state opens or closes the menu.
                val state = menuState.value
                val action = remember { StateToggleAction(22, menuState as MutableState<Any?>) }
                // The menu body is built by ComposeContentLambda with tag 2, the view model and
                // menuState. It is then invoked with this menu scope and null for its other two
                // arguments.
                DropdownMenu(
                    expanded = state,
                    onDismissRequest = action,
                    modifier = Modifier
                        .crop(ThemeDefaults.smallSpacing)
                        .background(MaterialTheme.colorScheme.surface),
                    content = { ComposeContentLambda(2, analyzeModel, menuState)(this, null, null) },
                )
            }
        }
    }
}
