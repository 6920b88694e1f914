/*
 * Supplies the composable bodies of several screens' top bars and tab rows as one function object,
 * with [kind] picking the branch. Kinds 0, 1, 2, 3 and 5 draw a TopBar with its own title, colors
 * and back action, and fill the bar's action slot with another composable built from [target] or
 * [state]. Kinds 4 and 6 emit one Tab per list item and write the choice back through [state], and
 * any other kind calls [target] as a function with [state]. Because [target] and [state] are
 * untyped, each branch casts them, and a mismatch with [kind] throws ClassCastException during
 * composition.
 */
package app.ui.screen

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.TabOption
import app.data.WorkInfo
import app.locale.ScriptText
import app.text.Strings
import app.text.TitleText
import app.ui.common.IndexSelectAction
import app.ui.common.ValueSelectAction
import app.ui.dashboard.AboutActions
import app.ui.dashboard.LanrotiaSettingsActions
import app.ui.dashboard.UserBackAction
import app.ui.dashboard.UserTopBarActions
import app.ui.option.OptionTabLabel
import app.ui.tabs.EntryTabLabel
import app.ui.tool.JfConvertTopBarActions
import app.ui.widget.TopBar
import com.galterel.shufa.ui.lanrotia.WorkIntroActivity
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity
import com.galterel.shufa.ui.dashboard.UserActivity
import java.util.ArrayList
import java.util.LinkedHashMap

// Top bars and tab rows of several screens, chosen by [kind].
class ComposeContentLambda(
    val kind: Int,
    val target: Any?,
    val state: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Puts the dispatcher into [state] and moves [kind] to the end, so callers of this form reach
     * a branch that reads the back dispatcher from [state], as kinds 0, 1, 2 and 5 do.
     */
    constructor(dispatcher: OnBackPressedDispatcher, target: Any?, kind: Int) : this(kind, target, dispatcher)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Compose passes change bits in [changed]. When they show no changed input and the
                // composer can skip, the whole group is skipped and the earlier output stays;
                // every branch repeats this check before drawing.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here [target] is the intro activity: its work supplies the 18sp title, and
                    // the activity itself feeds the bar's action content.
                    val activity = target as WorkIntroActivity
                    val work = activity.work
                    TopBar(
                        title = TitleText.sized(18.sp, WorkInfo.title(work)),
                        containerColor = MaterialTheme.colorScheme.surfaceContainer,
                        onBackClick = BackPressAction(state as OnBackPressedDispatcher, 3),
                        content = rememberComposableLambda(-1140649669, true,
                            ActivityComposeLambda(activity, 0)),
                    )
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title comes from a localized string lookup and the bottom bar height is
                    // zero; the about actions only need [target] to be a Context.
                    TopBar(
                        title = Strings.localized("about_Mifu"),
                        onBackClick = BackPressAction(state as OnBackPressedDispatcher, 4),
                        bottomBarHeight = 0.dp,
                        content = rememberComposableLambda(-2058687522, true,
                            AboutActions(target as Context)),
                    )
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other bars, this one sets a 2dp bottom bar and the surfaceVariant
                    // color, and its title comes from ScriptText.choose over two literal strings
                    // rather than from a string key.
                    TopBar(
                        title = ScriptText.choose("单字范围设置", "單字範圍設置"),
                        bottomBarHeight = 2.dp,
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        onBackClick = BackPressAction(state as OnBackPressedDispatcher, 5),
                        content = rememberComposableLambda(-1464200832, true,
                            LanrotiaSettingsActions(target as LanrotiaSettingsActivity)),
                    )
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Back goes through an action bound to the activity rather than through a
                    // dispatcher, and [state] here is a MutableState handed to the top bar
                    // actions.
                    val activity = target as UserActivity
                    TopBar(
                        title = Strings.localized("my_center"),
                        onBackClick = UserBackAction(activity, 0),
                        content = rememberComposableLambda(-1110455779, true,
                            UserTopBarActions(state as MutableState<*>, activity)),
                    )
                }
            }
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // [target] is a list of maps and [state] holds the selected index; for
                    // example, with three maps and intValue 1, only the second Tab is selected.
                    for ((i, w) in (target as List<*>).withIndex()) {
                        val item = w as LinkedHashMap<*, *>
                        // Only the first entry of each map labels its tab, so every map must hold
                        // at least one entry or first() throws.
                        val entry = item.entries.first()
                        val selectedIndex = state as MutableIntState
                        val selected = selectedIndex.intValue == i
                        // The click action is remembered per (state, index) pair, so recomposition
                        // reuses it instead of allocating a new one for each tab.
                        val onClick = remember(selectedIndex, i) { IndexSelectAction(selectedIndex, i, 3) }

                        Tab(
                            selected = selected,
                            onClick = onClick,
                            selectedContentColor = MaterialTheme.colorScheme.primary,
                            unselectedContentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                            content = rememberComposableLambda(128155800, true,
                                EntryTabLabel(entry, selected)),
                        )
                    }
                }
            }
            5 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TopBar(
                        title = Strings.localized("jf_convert"),
                        containerColor = MaterialTheme.colorScheme.background,
                        onBackClick = BackPressAction(state as OnBackPressedDispatcher, 14),
                        content = rememberComposableLambda(1562536205, true,
                            JfConvertTopBarActions(target as MutableState<*>)),
                    )
                }
            }
            6 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each TabOption is compared by equality with the current value of [state], so
                    // only the tabs equal to it show as selected.
                    for (m in target as List<TabOption>) {
                        val current = state as State<*>
                        val selected = m == current.value
                        // The remembered action is keyed by the option alone.
                        val onClick = remember(m) { ValueSelectAction(26, m, current) }

                        Tab(
                            selected = selected,
                            onClick = onClick,
                            content = rememberComposableLambda(-706377544, true,
                                OptionTabLabel(m, selected)),
                        )
                    }
                }
            }
            else -> {
                // The fallback treats [target] as a function taking a list, the composer and a
                // flags value, and passes [state] as that list.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (target as (Any?, Composer, Int) -> Any?).invoke(state as ArrayList<*>, composer, 8)
                }
            }
        }
    }
}
