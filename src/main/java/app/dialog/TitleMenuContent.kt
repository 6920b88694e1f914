/*
 * Stores the arguments for a DropdownHeader so it can be invoked later as composable content.
 * showMenu is the caller's own state.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class TitleMenuContent(
    private val title: String,
    private val showMenu: MutableState<Boolean>,
    private val modifier: Modifier,
    private val menu: ColorRange,
    val menuHeight: Dp?,
    val onAction: () -> Unit
) {

    @Composable
    operator fun invoke() = DropdownHeader(title, showMenu, modifier, menu, menuHeight, onAction)
}
