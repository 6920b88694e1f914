/*
 * One composable lambda whose caseIndex picks what it draws. Four cases render a title bar for a
 * particular screen, and two render a row of Tab items bound to a selection state. The fallback
 * calls a composable block supplied by the caller, passing it a list. Because target and extra are
 * untyped, each case casts them to the types it needs and throws if the caller passed others.
 * Title bars that navigate back wrap the dispatcher in BackPressAction with a case-specific
 * number.
 */
package app.ui.lanrotia

import androidx.compose.runtime.currentComposer
import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.LoginMode
import app.lanrotia.dao.fullWorkTitle
import app.download.ComposeUtils
import app.download.localizeText
import app.dialog.titleBar
import app.findback.TabLabel
import app.ui.compose2.AvatarMenuContent
import app.ui.compose2.LanrotiaSettingsContent
import app.ui.compose2.ToolbarMenuContent
import app.ui.compose2.UserMenuAction
import app.ui.home.TabContent
import app.ui2.DispatchLambda
import app.ui2.IntStateSetter
import app.util3.MiscUtils
import com.galterel.shufa.ui.lanrotia.WorkIntroActivity
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity
import com.galterel.shufa.ui.dashboard.UserActivity

// 按 caseIndex 绘制标题栏或标签页
class MultiPageContent(
    private val caseIndex: Int,
    private val target: Any,
    private val extra: Any
) : @Composable () -> Unit {
    /**
     * Reorders the arguments so target holds the Context and extra the dispatcher, matching what
     * case 1 casts them to.
     */
    constructor(dispatcher: OnBackPressedDispatcher, context: Context, caseIndex: Int) : this(
        caseIndex, context, dispatcher
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // Case 0 needs a WorkIntroActivity plus a dispatcher; the work title is treated as
                // HTML and rendered as an 18sp annotated string.
                val activity = target as WorkIntroActivity
                val work = activity.work
                val workTitle = work.fullWorkTitle()
                titleBar(
                    title = ComposeUtils.htmlToAnnotatedString(fontSize = 18.sp, html = workTitle),
                    backgroundColor = MaterialTheme.colorScheme.surfaceContainer,
                    onClick = BackPressAction(extra as OnBackPressedDispatcher, 3),
                    trailingContent = { WorkIntroLambda(activity, 0).invoke(currentComposer, 0) }
                )
            }

            1 -> {
                val context = target as Context
                val backDispatcher = extra as OnBackPressedDispatcher
                titleBar(
                    title = localizeText("about_Mifu"),
                    onClick = BackPressAction(backDispatcher, 4),
                    trailingContent = { ToolbarMenuContent(context) }
                )
            }

            2 -> {
                val activity = target as LanrotiaSettingsActivity
                val backDispatcher = extra as OnBackPressedDispatcher
                titleBar(
                    title = MiscUtils.lookupValue("单字范围设置", "單字範圍設置"),
                    backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                    onClick = BackPressAction(backDispatcher, 5),
                    trailingContent = { LanrotiaSettingsContent(activity) }
                )
            }

            3 -> {
                // Here extra is the dropdown's visibility flag rather than a dispatcher, and the
                // bar's click goes to UserMenuAction instead of back navigation.
                val activity = target as UserActivity
                val showDropdown = extra as androidx.compose.runtime.MutableState<Boolean>
                titleBar(
                    title = localizeText("my_center"),
                    onClick = UserMenuAction(activity, 0),
                    trailingContent = { AvatarMenuContent(showDropdown, activity) }
                )
            }

            4 -> {
                // Each list element becomes one Tab labelled by its map's first entry, so an empty
                // map makes first() throw NoSuchElementException.
                val secondaryTabRows = target as List<LinkedHashMap<Char, Array<String>>>
                val selectedIndex = extra as MutableIntState
                secondaryTabRows.forEachIndexed { index, item ->
                    val selected = selectedIndex.intValue == index
                    // Calling remember inside the loop ties each handler to its position, keyed on
                    // the state and index, so the same handler object survives recomposition.
                    val onClick = remember(selectedIndex, index) {
                        IntStateSetter(selectedIndex, index, 3)
                    }
                    Tab(
                        selected = selected,
                        onClick = { onClick() },
                        modifier = Modifier,
                        enabled = true,
                        selectedContentColor = MaterialTheme.colorScheme.primary,
                        unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                        interactionSource = null,
                        content = { TabContent(item.entries.first(), selected)(this, 0) }
                    )
                }
            }

            5 -> {
                val modes = target as List<LoginMode>
                val state = extra as MutableState<*>
                modes.forEach { mode ->
                    val selected = mode == state.value
                    val onClick = remember(mode) {
                        DispatchLambda(25, mode, state)
                    }
                    Tab(
                        selected = selected,
                        onClick = { onClick() },
                        modifier = Modifier,
                        enabled = true,
                        interactionSource = null,
                        content = { TabLabel(mode, selected) }
                    )
                }
            }

            else -> {
                // Covers every other caseIndex: extra must be an ArrayList and target a composable
                // that takes it; the block is simply invoked with that list.
                val items = extra as ArrayList<*>
                val block = target as @Composable (ArrayList<*>) -> Unit
                block(items)
            }
        }
    }
}
