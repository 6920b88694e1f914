package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dialog.titleBar
import app.download.localizeText
import com.galterel.shufa.R
import com.galterel.shufa.ui.dashboard.UserActivity

/** The account page's bar: back, the title and a menu ([menuState] open) with "delete account". */
@Composable
fun AccountTopBar(activity: UserActivity, menuState: MutableState<Boolean>) {
    titleBar(
        title = localizeText("account"),
        color = MaterialTheme.colorScheme.onSurface,
        onClick = { activity.finish() },
        trailingContent = {
            Image(
                painter = painterResource(R.drawable.baseline_more_vert_24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                modifier = Modifier.size(28.dp).clickable { menuState.value = true }
            )
            DropdownMenu(expanded = menuState.value, onDismissRequest = { menuState.value = false }) {
                DropdownMenuItem(
                    text = { Text(localizeText("delete_account"), color = MaterialTheme.colorScheme.error) },
                    onClick = {
                        menuState.value = false
                        UserMenuAction(activity, 0)()
                    }
                )
            }
        }
    )
}
