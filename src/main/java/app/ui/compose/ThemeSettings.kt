package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size

const val MODE_LIGHT = AppCompatDelegate.MODE_NIGHT_NO
const val MODE_DARK = AppCompatDelegate.MODE_NIGHT_YES

/** The day/night choice of the menus: set(mode) picks it, requestApply() makes it the app's night mode. */
object ThemeSettings {
    private var mode = AppCompatDelegate.getDefaultNightMode()

    val isDark: Boolean
        get() = AppCompatDelegate.getDefaultNightMode() == MODE_DARK

    fun set(mode: Int): ThemeSettings {
        this.mode = mode
        return this
    }

    fun requestApply() {
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}

/** One row of an overflow menu: its icon and its text. */
@Composable
fun MenuItem(@StringRes text: Int, @DrawableRes icon: Int, onClick: () -> Unit) {
    DropdownMenuItem(
        text = { Text(stringResource(text)) },
        onClick = onClick,
        leadingIcon = { Icon(painterResource(icon), null, Modifier.size(20.dp)) }
    )
}
