/*
 * Draws a toolbar overflow icon and its dropdown menu. Tapping the icon flips a remembered
 * Boolean, the DropdownMenu is expanded while that Boolean is true, and a dismiss request sets it
 * back to false. The menu's items come from ComposeContentLambda case 3, which is handed the same
 * state holder.
 */
package app.ui.compose2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galterel.shufa.R
import app.theme.ThemeDefaults
import app.ui.lanrotia.crop
import app.download.ComposeUtils.clickable as clickableItem
import app.ui.compose.ComposeContentLambda

@Composable
fun ToolbarMenuContent(context: Context) {
    Column {
        // remember keeps the flag across recompositions. Without it, each recomposition would
        // reset it to false and close the menu.
        val showDropDown = remember { mutableStateOf(false) }
        // clickable is applied before padding, so the whole 40×36dp box is tappable while the
        // padding only insets the icon inside it.
        Image(
            painterResource(R.drawable.title_more),
            null,
            modifier = Modifier
                .width(40.dp).height(36.dp)
                .clickableItem { showDropDown.value = !showDropDown.value }
                .padding(horizontal = 10.dp),
        )

        DropdownMenu(
            expanded = showDropDown.value,
            onDismissRequest = { showDropDown.value = false },
            modifier = Modifier.crop(ThemeDefaults.smallSpacing).background(
                MaterialTheme.colorScheme.background
            )) {
            // Runs the item content in the DropdownMenu's column scope, passing null for the two
            // remaining arguments.
            ComposeContentLambda(3, context, showDropDown).invoke(this, null, null)
        }
    }
}
