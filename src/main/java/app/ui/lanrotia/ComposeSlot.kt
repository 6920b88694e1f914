/*
 * Builds the lanrotia title bar and its sort control as composable lambdas, so callers get a body
 * to run later. LanrotiaScreenTopBar gives titleBar a back action and, as trailing content, the
 * CacheClearButton lambda, which it runs directly with currentComposer. SortByPinyinDropdown draws
 * a sort icon and a DropdownMenu that share one showSortMenu state: the icon's click and the
 * menu's dismiss both pass it to StateToggleAction, and the menu items get it too. ComposeSlot
 * exposes that dropdown as a (Composer, Int) function, casting the lambda so Java code can run it
 * with a composer and changed flags.
 */
package app.ui.lanrotia

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialog.titleBar
import app.download.ComposeUtils.painterResource
import androidx.compose.foundation.clickable as plainClickable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.ui.compose2.CacheClearButton
import app.ui.compose2.ChineseVersionDetectorHolder
import app.download.ComposeUtils.screenHeightDp
import app.ui.compose.StateToggleAction
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel

/** Screen top bar with the title, a back button and the bar actions. */
internal fun LanrotiaScreenTopBar(dispatcher: OnBackPressedDispatcher, context: Context, showSortMenu: MutableState<*>): @Composable () -> Unit = {
    titleBar(
        title = ChineseVersionDetectorHolder.Language.title,
        onClick = BackPressAction(dispatcher, 9),
        trailingContent = { CacheClearButton(context, showSortMenu)(currentComposer, 0) },
    )
}

/** Sort icon with its dropdown menu, limited to two thirds of the screen height. */
internal fun SortByPinyinDropdown(author: LazyListState, showSortMenu: MutableState<Boolean>, viewModel: AllSingleViewModel): @Composable () -> Unit = {
    Row(
        modifier = Modifier.wrapContentHeight().padding(end = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The click handler is built inside remember, so the same StateToggleAction instance, made
        // with 4 and the menu state, is kept across recompositions. The 30 dp box minus 5 dp on
        // each side leaves 20 dp of width for the tinted image, and because clickable comes after
        // the padding, it covers that inner area.
        Image(
            painter = painterResource(2131165633),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ThemeColors.iconColor()),
            modifier = Modifier.size(30.dp).padding(horizontal = 5.dp)
                .plainClickable(onClick = remember { StateToggleAction(4, showSortMenu as MutableState<Any?>) }),
        )
        // The menu is open while showSortMenu.value is true, and a dismiss goes to a second
        // remembered StateToggleAction, made with 5, on the same state. clip comes before
        // background, so the surface color is painted only inside menuShape. heightIn caps the
        // menu at two thirds of the screen height: an 840 dp screen gives 840 * 2 = 1680, and 1680
        // dp / 3 = 560 dp.
        DropdownMenu(
            expanded = showSortMenu.value,
            onDismissRequest = remember { StateToggleAction(5, showSortMenu as MutableState<Any?>) },
            modifier = Modifier.clip(ThemeDefaults.menuShape)
                .background(MaterialTheme.colorScheme.surface)
                .wrapContentSize()
                .heightIn(max = (screenHeightDp().value * 2).dp / 3),
            content = SortMenuItems(viewModel, showSortMenu),
        )
    }
}

/** The sort icon and menu as the trailing content of the all-singles title bar (ThemeContentLambda, from Java). */
class ComposeSlot(
    private val listState: LazyListState,
    private val showSortMenu: MutableState<Boolean>,
    private val viewModel: AllSingleViewModel,
) : (Composer, Int) -> Unit {
    // Java hands this on as the composable lambda's body, so it is a Function2 of (Composer, changed).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (SortByPinyinDropdown(listState, showSortMenu, viewModel) as (Composer, Int) -> Unit)(composer, changed)
}
