/*
 * Shows a tappable more icon and its dropdown, both driven by one MutableState. The icon sets it
 * true, and a dismissal sets it false. The menu's entries come from ComposeContentLambda kind 5,
 * built with the activity and that state.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ComposeContentLambda
import com.galterel.shufa.R
import com.galterel.shufa.ui.dashboard.UserActivity

/** The bar's more icon ([showDropdown] opens it) and its menu with "delete account". */
@Composable
fun AvatarMenuContent(showDropdown: MutableState<Boolean>, activity: UserActivity) {
    Image(
        painter = painterResource(R.drawable.baseline_more_vert_24),
        contentDescription = null,
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
        modifier = Modifier.size(28.dp).clickable { showDropdown.value = true }
    )
    DropdownMenu(expanded = showDropdown.value, onDismissRequest = { showDropdown.value = false }) {
        // The entries run with the dropdown's ColumnScope as receiver, and the activity and open
        // flag are fixed at construction.
        ComposeContentLambda(5, activity, showDropdown).invoke(this, null, null)
    }
}
